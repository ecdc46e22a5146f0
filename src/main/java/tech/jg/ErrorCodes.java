package tech.jg;

/**
 * Codes of the failures that give no HTTP answer (all negative), and their texts.
 */
public final class ErrorCodes {
    public static final int NETWORK_ERROR = -1;
    public static final int TIMEOUT = -2;

    private ErrorCodes() {
    }

    /**
     * Codes not listed here, HTTP codes included, give "unknown error " plus the code, for example
     * "unknown error -3".
     */
    public static String getMessage(int code) {
        switch (code) {
            case NETWORK_ERROR:
                return "network error";
            case TIMEOUT:
                return "request timeout";
            default:
                return "unknown error " + code;
        }
    }
}
