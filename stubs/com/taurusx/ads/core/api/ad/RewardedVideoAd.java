/*
 * Stand-in for the TaurusX SDK's rewarded video ad: the project's RewardedVideoManager loads it.
 */
package com.taurusx.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;

import tech.valmedex.InterstitialAdapter;
import tech.valmedex.RewardedVideoManager;

public class RewardedVideoAd extends RewardedVideoManager {
    public RewardedVideoAd(Context context) {
        super(context);
    }

    public void show(Activity activity) {
        InterstitialAdapter adapter = getReadyAdapter();
        if (adapter != null) {
            adapter.innerShow(activity);
        }
    }

    public void show() {
        InterstitialAdapter adapter = getReadyAdapter();
        if (adapter != null) {
            adapter.innerShow();
        }
    }

    public static class RewardItem {
        private final String type;
        private final int amount;

        public RewardItem(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "RewardItem{type=" + type + ", amount=" + amount + "}";
        }
    }
}
