package tech.valmedex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MoPub native ad. The ad unit is the unit's fourth text; show puts the ad's view into the request's
 * primary container.
 */
public class NativeAdapterImpl implements SplashAd2 {
    private static final Logger LOGGER = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private final ReportingListener<Ad> listenerNotifier = new ReportingListener<>();
    private NativeAd nativeAd;
    private SyncSettings adConfig;
    private String placement;
    private boolean autoRefresh = false;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> customParameters, AdListener2<Ad> listener) {
        AdConfig2 config = AdUtils.parseAdConfig2(customParameters);
        adConfig = AdUtils.parseSyncSettings(customParameters);
        autoRefresh = config.isAutoRefresh();
        // The placement is the settings' sixth text, handed out by getExtra.
        placement = adConfig.getSixthText();
        listenerNotifier.setNext(listener);
        listenerNotifier.applyConfig(customParameters);
        // Reported before the request is made, so the listener sees it before any load result.
        listenerNotifier.onAdRequested(this);
        new MoPubNative(context, adConfig.getFourthText(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd ad) {
                nativeAd = ad;
                // Impression and click events are hooked up before loaded is reported, so a show
                // right after loading still reports them.
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        listenerNotifier.reportImpression(NativeAdapterImpl.this);
                    }

                    @Override
                    public void onClick(View view) {
                        listenerNotifier.reportClicked(NativeAdapterImpl.this);
                    }
                });
                listenerNotifier.reportLoaded(NativeAdapterImpl.this);
            }

            @Override
            public void onNativeFail(MoPubErrorCode errorCode) {
                // Reports MoPub's numeric error code.
                listenerNotifier.reportLoadFailed(NativeAdapterImpl.this, errorCode.getIntCode());
            }
        }).makeRequest();
    }

    @Override
    public boolean isReady2() {
        // Ready from a successful load until release; showing does not clear it.
        return nativeAd != null;
    }

    @Override
    public Object getExtra(String field) {
        if (EncryptedStrings.encryptedString155.equals(field)) {
            return adConfig;
        }
        if (EncryptedStrings.encryptedString170.equals(field)) {
            return placement;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        ViewGroup container = adRequest != null ? adRequest.getPrimaryContainer() : null;
        // Without a loaded ad or a container, nothing is shown and nothing is reported.
        if (nativeAd == null || container == null) {
            return;
        }
        listenerNotifier.setUnitId(adRequest.getAdUnitId());
        listenerNotifier.setDelegate(listener);
        View view = nativeAd.createAdView(container.getContext(), container);
        // On auto refresh, removeOtherViews clears the container before the new view is added.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, view);
        }
        // The request's autoPlay wins; without it, the auto-refresh flag of the loaded config is
        // used.
        boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest.getAutoPlay() : autoRefresh;
        AdUtils.attachView(LOGGER, AD_FORMAT, view, this, listenerNotifier, autoPlay, null);
        container.addView(view);
        // prepare runs only after addView, so the view is already in the container.
        nativeAd.prepare(view);
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Null afterwards, so isReady2 is false and show2 does nothing until the next load.
        nativeAd = null;
        listenerNotifier.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
