/*
 * Stand-in for TopOn's (AnyThink, outside ad service) error: code and message.
 */
package com.anythink.core.api;

public class AdError {
    /** No ad for the unit. */
    public static final int NO_FILL = 4001;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
