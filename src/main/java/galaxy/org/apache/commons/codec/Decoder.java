/*
 * Generic decoding contract that takes and returns Object and signals failure with
 * DecoderException.
 */
package galaxy.org.apache.commons.codec;

public interface Decoder {
   Object decode(Object source) throws DecoderException;
}
