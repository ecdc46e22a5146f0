/*
 * Adapts a Kuaishou splash-screen ad to the mediation layer. load parses SyncSettings from the
 * extra map, converts the fourth text to a numeric ad id and requests one splash ad. The load
 * callback stores that ad in an untyped field and reports through the shared ReportingListener.
 * show2 requires the request's context to be a FragmentActivity: it gets the ad's Fragment with an
 * interaction listener and puts it into the request's primary container, replacing whatever is
 * already there. release clears the stored ad and resets the relay.
 */
package tech.valmedex;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KuaishouSplashAdapter implements RewardAd {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private final ReportingListener<Ad> listenerHolder = new ReportingListener<>();
    private Context context;
    private SyncSettings config;
    private Long posId;
    private String appId;
    /**
     * Typed as Object, so isReady2 and show2 check it with instanceof KsSplashScreenAd before
     * using it.
     */
    private Object splashAd;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extra, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.parseSyncSettings(extra);
        // parseSyncSettings result is dereferenced at once, so extra must carry settings or load throws.
        this.posId = this.config.getDeadlineMillis();
        this.listenerHolder.setNext(listener);
        this.listenerHolder.applyConfig(extra);
        this.listenerHolder.setActiveUnit(this);
        String adId = this.config.getFourthText();
        this.appId = this.config.getThirdText();
        // An empty app id or the text "null" in any case is replaced by a fixed default.
        if (TextUtils.isEmpty(appId) || "null".equalsIgnoreCase(appId)) {
            this.appId = EncryptedStrings.encryptedString177;
        }
        long adIdValue = KuaishouHelper.parseLongId(adId);
        // -1 marks an id that could not be parsed, so the load ends with 100001 before any SDK
        // request.
        if (adIdValue == -1) {
            logger.debug("KuaishouMediationSplash onFailed adId must be number:" + adId);
            this.listenerHolder.onAdLoadFailed(this, 100001);
            return;
        }
        KsScene ksScene = new KsScene.Builder(adIdValue)
                .adNum(1).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(ksScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                logger.debug("KuaishouMediationSplash onError code:" + code + " msg:" + msg);
                listenerHolder.onAdLoadFailed(KuaishouSplashAdapter.this, code);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // A null ad on the success path is reported as load failure code 3.
                if (ksSplashScreenAd == null) {
                    logger.debug("KuaishouMediationSplash onSplashScreenAdLoadksSplashScreenAd:" + ksSplashScreenAd);
                    listenerHolder.onAdLoadFailed(KuaishouSplashAdapter.this, 3);
                    return;
                }
                logger.debug("KuaishouMediationSplash onSplashScreenAdLoad ksSplashScreenAd:" + ksSplashScreenAd
                        + " isAdEnable:" + ksSplashScreenAd.isAdEnable());
                KuaishouSplashAdapter.this.splashAd = ksSplashScreenAd;
                // Load success is reported through onAdOpened; the ad is stored first, so
                // readiness checks made from that callback see it.
                listenerHolder.onAdOpened(KuaishouSplashAdapter.this);
            }
        });
    }

    @Override
    public boolean isReady2() {
        // Ready as soon as a splash ad is stored; isAdEnable is only logged at load time and is
        // not checked here.
        if (splashAd instanceof KsSplashScreenAd) {
            return true;
        }
        return false;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return this.config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return this.posId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // Only the unit id tolerates a null adRequest, because the splash branch below reads the
        // request's context and container, so showing a stored ad needs a non-null request.
        this.listenerHolder.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        this.listenerHolder.setDelegate(listener);

        if (this.splashAd == null) {
            this.listenerHolder.onAdFailed(this, 100008);
            return;
        }
        // If the stored object is not a KsSplashScreenAd, show2 returns without any callback.
        if (splashAd instanceof KsSplashScreenAd) {
            Context context = adRequest.getContext();
            // Any other context, an application context included, fails with 100009 because the
            // fragment needs a support FragmentManager.
            if (!(context instanceof FragmentActivity)) {
                this.listenerHolder.onAdFailed(this, 100009);
                return;
            }
            // The listener keeps one finished flag, so whichever of show error, show end or skip
            // arrives first sends onAdImpression and the later ones send nothing. A click reports
            // onAdCompleted and show start reports onAdLeftApplication.
            Fragment fragment = ((KsSplashScreenAd) splashAd).getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                // ensures the close callback is reported only once
                private boolean finished = false;

                @Override
                public void onAdClicked() {
                    logger.debug("KuaishouMediationSplash onAdClicked");
                    listenerHolder.onAdCompleted(KuaishouSplashAdapter.this);
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    logger.debug("KuaishouMediationSplash onAdShowError code:" + code + " msg:" + msg);
                    if (!finished) {
                        finished = true;
                        listenerHolder.onAdImpression(KuaishouSplashAdapter.this);
                    }
                }

                @Override
                public void onAdShowStart() {
                    logger.debug("KuaishouMediationSplash onAdShowStart");
                    listenerHolder.onAdLeftApplication(KuaishouSplashAdapter.this);
                }

                @Override
                public void onAdShowEnd() {
                    logger.debug("KuaishouMediationSplash onAdShowEnd");
                    if (!finished) {
                        finished = true;
                        listenerHolder.onAdImpression(KuaishouSplashAdapter.this);
                    }
                }

                @Override
                public void onSkippedAd() {
                    logger.debug("KuaishouMediationSplash onSkippedAd");
                    if (!finished) {
                        finished = true;
                        listenerHolder.onAdImpression(KuaishouSplashAdapter.this);
                    }
                }
            });
            // A null fragment from the SDK fails the show with 100011 before any transaction is
            // started.
            if (fragment == null) {
                this.listenerHolder.onAdFailed(this, 100011);
                return;
            }
            FragmentActivity activity = (FragmentActivity) context;
            // replace removes any fragment already in the primary container.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, though the change may then be lost on restore.
            int containerId = adRequest.getPrimaryContainer().getId();
            activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();

            // The commit runs asynchronously, so onAdLoaded is sent before the fragment is
            // actually attached.
            this.listenerHolder.onAdLoaded(this);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // After this, isReady2 is false and show2 fails with 100008.
        this.splashAd = null;
        this.listenerHolder.reset();
    }

}
