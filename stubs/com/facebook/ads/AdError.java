/*
 * Stand-in for Facebook Audience Network's load error (outside SDK).
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001);

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
