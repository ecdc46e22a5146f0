/*
 * Stand-in for ARanger's IPC failure.
 */
package com.taobao.aranger.exception;

public class IPCException extends Exception {
    public IPCException(String message, Throwable cause) {
        super(message, cause);
    }
}
