/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) ad request: a numeric position id.
 */
package com.kwad.sdk.api;

public class KsScene {
    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * adNum is ignored here; the real builder sets how many ads to request.
         */
        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
