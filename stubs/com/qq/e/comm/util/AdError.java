/*
 * Stand-in for Tencent GDT's (outside ad service) error: a code and a message.
 */
package com.qq.e.comm.util;

public class AdError {
    /** Code of a request that has no position id. */
    public static final int NO_AD = 102;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
