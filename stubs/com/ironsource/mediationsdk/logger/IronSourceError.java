/*
 * Stand-in for IronSource's error report (outside ad service): an error code.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;

    public IronSourceError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
