/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) ad request: the code id and the reward it grants.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final String rewardName;
    final int rewardAmount;

    AdSlot(String codeId, String rewardName, int rewardAmount) {
        this.codeId = codeId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public static class Builder {
        private String codeId;
        private String rewardName;
        private int rewardAmount;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Ignored in this stub, unlike Pangle, which uses it in the request.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /**
         * Ignored in this stub; Pangle uses the accepted size to size express ads.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, rewardName, rewardAmount);
        }
    }
}
