/*
 * Stand-in for IronSource's demand-only rewarded video listener (outside ad service); each event
 * names its instance.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface ISDemandOnlyRewardedVideoListener {
    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error);

    void onRewardedVideoAdClosed(String instanceId);

    void onRewardedVideoAdClicked(String instanceId, Placement placement);

    void onRewardedVideoAvailabilityChanged(String instanceId, boolean available);

    void onRewardedVideoAdRewarded(String instanceId, Placement placement);
}
