/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) video play settings.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    final boolean soundEnabled;

    KsVideoPlayConfig(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public static class Builder {
        private boolean soundEnabled = true;

        public Builder videoSoundEnable(boolean enabled) {
            this.soundEnabled = enabled;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(soundEnabled);
        }
    }
}
