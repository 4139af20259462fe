/*
 * Generic encoding contract that takes and returns Object and signals failure with
 * EncoderException.
 */
package galaxy.org.apache.commons.codec;

public interface Encoder {
   Object encode(Object source) throws EncoderException;
}
