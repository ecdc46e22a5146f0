/*
 * Stand-in for Mintegral's (outside ad service) rewarded video (see MTGVideoHandler); watching to the
 * close grants the reward.
 */
package com.mintegral.msdk.out;

import android.content.Context;

public class MTGRewardVideoHandler extends MTGVideoHandler {
    private RewardVideoListener listener;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        super(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void show(String rewardId) {
        play();
    }

    @Override
    protected void loaded() {
        listener.onLoadSuccess(unitId);
        listener.onVideoLoadSuccess(unitId);
    }

    @Override
    protected void failed(String errorMsg) {
        listener.onVideoLoadFail(errorMsg);
    }

    @Override
    protected void showFailed(String errorMsg) {
        listener.onShowFail(errorMsg);
    }

    @Override
    protected void shown() {
        listener.onAdShow();
    }

    @Override
    protected void clicked() {
        listener.onVideoAdClicked(unitId);
    }

    @Override
    protected void closed() {
        listener.onVideoComplete(unitId);
        // Always reports a complete view and reward "coin" 1, even when closed early; the real SDK
        // reports false then.
        listener.onAdClose(true, "coin", 1);
    }
}
