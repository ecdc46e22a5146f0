/*
 * Stand-in for Tencent GDT's (outside ad service) video options.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * These setters are ignored here; the real builder applies them.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
