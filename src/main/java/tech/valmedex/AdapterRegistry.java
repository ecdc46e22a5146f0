package tech.valmedex;

import android.content.Context;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * MoPub rewarded video, one per ad unit: MoPub has a single rewarded-video listener, which hands
 * each event on to the ad of its unit.
 */
public class AdapterRegistry implements NativeAd2 {
    /**
     * Keyed by ad unit id. Entries are never removed, so each unit keeps one instance that the
     * dispatcher can find for the life of the process.
     */
    private static final Map<String, AdapterRegistry> instances = new HashMap<>();

    /**
     * This one object is MoPub's only rewarded-video listener; each callback looks up the ad made
     * for the unit id it is given.
     */
    private static final MoPubRewardedVideoListener dispatcher = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            AdapterRegistry ad = instances.get(adUnitId);
            ad.listeners.reportLoaded(ad);
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            AdapterRegistry ad = instances.get(adUnitId);
            ad.listeners.reportLoadFailed(ad, errorCode.getIntCode());
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            AdapterRegistry ad = instances.get(adUnitId);
            ad.listeners.reportShown(ad);
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            AdapterRegistry ad = instances.get(adUnitId);
            ad.listeners.reportShowFailed(ad, errorCode.getIntCode());
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            AdapterRegistry ad = instances.get(adUnitId);
            ad.listeners.reportClicked(ad);
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            AdapterRegistry ad = instances.get(adUnitId);
            ad.listeners.reportClosed(ad);
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            // One completion can reward several units; each gets a new CoinReward, and MoPub's own
            // reward amount is not passed on.
            for (String adUnitId : adUnitIds) {
                AdapterRegistry ad = instances.get(adUnitId);
                ad.listeners.onReward(ad, new CoinReward());
            }
        }
    };

    private final String adUnitId;
    private final ReportingListener<Ad> listeners = new ReportingListener<>();
    private SyncSettings config;
    private Long deadline;

    private AdapterRegistry(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The rewarded video of the ad unit, made once. */
    public static synchronized NativeAd2 create(String adUnitId) {
        // The method is synchronized, so two callers can't make two instances for one unit; the
        // same dispatcher object is set again for each new unit.
        AdapterRegistry ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new AdapterRegistry(adUnitId);
            instances.put(adUnitId, ad);
            MoPubRewardedVideos.setRewardedVideoListener(dispatcher);
        }
        return ad;
    }

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> parameters, AdListener2<Ad> listener) {
        config = AdUtils.parseSyncSettings(parameters);
        deadline = config.getDeadlineMillis();
        listeners.setNext(listener);
        listeners.applyConfig(parameters);
        listeners.onAdRequested(this);
        // A video MoPub already holds is reported loaded at once, without asking MoPub to load
        // again.
        if (MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            listeners.reportLoaded(this);
            return;
        }
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }

    @Override
    public boolean isReady2() {
        return MoPubRewardedVideos.hasRewardedVideo(adUnitId);
    }

    /**
     * Both values are null until load has run once; any other key gives null.
     */
    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        if (EncryptedStrings.EXTRA_DEADLINE.equals(key)) {
            return deadline;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // A null request gives a null unit id.
        listeners.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listeners.setDelegate(listener);
        if (!isReady2()) {
            listeners.reportShowFailed(this, 100008);
            return;
        }
        MoPubRewardedVideos.showRewardedVideo(adUnitId);
    }

    @Override
    public void release() {
        // Only the listener chain is reset; the instance stays registered, so a later create for
        // the unit returns it again.
        listeners.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
