/*
 * Stand-in for Google Mobile Ads' ad request (outside SDK): a request's builder (test devices are accepted and
 * not kept), and the SDK's load error codes.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
