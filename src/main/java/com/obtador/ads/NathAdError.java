package com.obtador.ads;

public final class NathAdError {
    public final int code;
    public final String message;

    public NathAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "NathAdError{" + code + ", " + message + "}";
    }
}
