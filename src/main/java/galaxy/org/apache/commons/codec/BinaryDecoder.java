/*
 * Byte-array form of Decoder that maps input bytes to decoded bytes or throws DecoderException.
 */
package galaxy.org.apache.commons.codec;

public interface BinaryDecoder extends Decoder {
   byte[] decode(byte[] source) throws DecoderException;
}
