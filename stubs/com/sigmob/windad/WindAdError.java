/*
 * Stand-in for Sigmob's (outside ad service) error: code and message.
 */
package com.sigmob.windad;

public class WindAdError {
    /** No ad for the placement. */
    public static final int ERROR_NO_AD = 500420;

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
