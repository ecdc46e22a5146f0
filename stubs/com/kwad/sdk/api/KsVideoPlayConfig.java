/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) video play settings.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        /**
         * The sound setting is ignored in this stub; the real builder applies it to playback.
         */
        public Builder videoSoundEnable(boolean enabled) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
