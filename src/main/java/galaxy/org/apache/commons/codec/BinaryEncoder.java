/*
 * Byte-array form of Encoder that maps input bytes to encoded bytes or throws EncoderException.
 */
package galaxy.org.apache.commons.codec;

public interface BinaryEncoder extends Encoder {
   byte[] encode(byte[] source) throws EncoderException;
}
