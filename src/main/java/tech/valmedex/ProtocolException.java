package tech.valmedex;

/**
 * A record could not be read or written.
 */
public class ProtocolException extends Exception {

    /**
     * When Protocol raises it, the cause is the libthrift error it wraps.
     */
    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
