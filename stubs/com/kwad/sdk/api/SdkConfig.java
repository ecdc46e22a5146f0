/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) start-up settings.
 */
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        /**
         * appId and debug are ignored here; the real SDK uses them at start-up.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
