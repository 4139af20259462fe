package galaxy.org.apache.commons.codec;

/**
 * Thrown by a Encoder when its input cannot be encoded.
 */
public class EncoderException extends Exception {

    /**
     * Keeps only a message; this type has no constructor taking a cause.
     */
    public EncoderException(String message) {
        super(message);
    }
}
