/*
 * Stand-in for Tencent GDT's (outside ad service) video options.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    final boolean autoPlayMuted;

    VideoOption(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }

    public static class Builder {
        private boolean autoPlayMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayMuted);
        }
    }
}
