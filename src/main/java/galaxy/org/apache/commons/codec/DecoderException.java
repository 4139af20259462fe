package galaxy.org.apache.commons.codec;

/**
 * Thrown by a Decoder when its input cannot be decoded.
 */
public class DecoderException extends Exception {

    /**
     * Keeps only a message; this type has no constructor taking a cause.
     */
    public DecoderException(String message) {
        super(message);
    }
}
