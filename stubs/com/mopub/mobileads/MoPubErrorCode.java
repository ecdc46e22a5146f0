/*
 * Stand-in for MoPub's error codes (outside SDK).
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only two of the real enum's many codes.
     */
    NO_FILL(3), VIDEO_PLAYBACK_ERROR(6);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
