/*
 * String form of Decoder that maps one String to its decoded String or throws DecoderException.
 */
package galaxy.org.apache.commons.codec;

public interface StringDecoder extends Decoder {
   String decode(String source) throws DecoderException;
}
