/*
 * String form of Encoder that maps one String to its encoded String or throws EncoderException.
 */
package galaxy.org.apache.commons.codec;

public interface StringEncoder extends Encoder {
   String encode(String source) throws EncoderException;
}
