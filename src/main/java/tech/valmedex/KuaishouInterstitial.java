package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kuaishou adapter showing either a full-screen video or a splash fragment, chosen by the type
 * text in sync settings.
 */
public class KuaishouInterstitial implements BannerAd {
    private static final Logger logger =
        LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private Context context;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private SyncSettings config;
    private String adType;
    private Object ad;
    private Long loadId;

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> params, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        config= AdUtils.parseSyncSettings(params);
        loadId = config.getDeadlineMillis();
        // Wired before validation, so the failure below reaches the listener via the chain.
        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.setActiveUnit(this);

        String adId = config.getFourthText();
        adType = config.getThirdText();
        // A missing type or the literal "null" falls back to full-screen video.
        if(TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)){
            adType = EncryptedStrings.encryptedString177;
        }
        long longId = KuaishouHelper.parseLongId(adId);
        if(longId==-1){
            logger.debug("KuaishouMediationInterstitial onFailed adId must be number:" + adId);
            callbacks.reportEvent(this, 100001);
            return;
        }
        // Requests exactly one ad, so only the first list entry is used.
        KsScene scene = new KsScene.Builder(longId)
                .adNum(1)
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if(EncryptedStrings.encryptedString177.equalsIgnoreCase(adType)) {
            loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    logger.debug("KuaishouMediationInterstitial onError code:"+code+" msg:"+msg);
                    callbacks.reportEvent(KuaishouInterstitial.this, code);
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> possibleAdList) {
                    // An empty or null list is reported with code 3, the same as a null splash ad.
                    if(CollectionUtils.sizeOf(possibleAdList)>0){
                        logger.debug("KuaishouMediationInterstitial onFullScreenVideoAdLoad isAdEnable:"+possibleAdList.get(0).isAdEnable());
                        ad = possibleAdList.get(0);
                        callbacks.reportLoadDone(KuaishouInterstitial.this);
                    }else{
                        logger.debug("KuaishouMediationInterstitial onFullScreenVideoAdLoad adListSize:"+CollectionUtils.sizeOf(possibleAdList));
                        callbacks.reportEvent(KuaishouInterstitial.this, 3);
                    }
                }
            });
        }else if(EncryptedStrings.encryptedString179.equalsIgnoreCase(adType)){    //splash
            loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    logger.debug("KuaishouMediationInterstitial onError code:"+code+" msg:"+msg);
                    callbacks.reportEvent(KuaishouInterstitial.this, code);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    if(ksSplashScreenAd!=null) {
                        logger.debug("KuaishouMediationInterstitial onSplashScreenAdLoad ksSplashScreenAd:" + ksSplashScreenAd+" isAdEnable:" + ksSplashScreenAd.isAdEnable());
                        ad = ksSplashScreenAd;
                        callbacks.reportLoadDone(KuaishouInterstitial.this);
                    }else{
                        logger.debug("KuaishouMediationInterstitial onSplashScreenAdLoadksSplashScreenAd:" + ksSplashScreenAd);
                        callbacks.reportEvent(KuaishouInterstitial.this, 3);
                    }
                }
            });
        }
    }



    @Override
    public boolean isReady2() {
        // A full-screen ad is ready only while the SDK says it is enabled; a splash ad counts as
        // ready once loaded.
        if(ad instanceof KsFullScreenVideoAd){
            return ((KsFullScreenVideoAd)ad).isAdEnable();
        }else if(ad instanceof KsSplashScreenAd){
            return true;
        }
        return false;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        }
        if (EncryptedStrings.encryptedString171.equals(key)) {
            return loadId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
        callbacks.setDelegate(listener);
        if(ad==null) {
            callbacks.reportShowEvent(this, 100008);
            return;
        }
        if(ad instanceof KsFullScreenVideoAd) {
            // Full-screen video needs the current activity; without one the show fails with
            // 100009.
            Activity activity = AdManager.getInstance(context).getCurrentActivity();
            if (activity == null) {
                callbacks.reportShowEvent(this, 100009);
                return;
            }
            ((KsFullScreenVideoAd) ad).setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    logger.debug("KuaishouMediationInterstitial onAdClicked");
                    callbacks.reportClicked(KuaishouInterstitial.this);
                }

                @Override
                public void onPageDismiss() {
                    logger.debug("KuaishouMediationInterstitial onPageDismiss");
                    // Reward is granted on dismiss only when the sixth text matches, and comes
                    // before the close report.
                    if(config!=null && EncryptedStrings.encryptedString139.equalsIgnoreCase(config.getSixthText())){
                        callbacks.reportReward(KuaishouInterstitial.this, new CoinReward());
                    }
                    callbacks.reportClosed(KuaishouInterstitial.this);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    logger.debug("KuaishouMediationInterstitial onVideoPlayError code:" + code + " extra:" + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    logger.debug("KuaishouMediationInterstitial onVideoPlayStart");
                    callbacks.reportStarted(KuaishouInterstitial.this);
                }

                @Override
                public void onVideoPlayEnd() {
                    logger.debug("KuaishouMediationInterstitial onVideoPlayEnd");
                }

                @Override
                public void onSkippedVideo() {
                    logger.debug("KuaishouMediationInterstitial onSkippedVideo");
                }
            });
            // Sound is on unless settings are flagged; without settings sound stays on.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(config==null || !config.isFlagged())
                    .build();
            ((KsFullScreenVideoAd) ad).showFullScreenVideoAd(activity, playConfig);
            callbacks.reportShown(this);
        }
        // A separate check, not else; the ad object is one type, so at most one branch runs.
        if(ad instanceof KsSplashScreenAd){

            // The splash fragment is placed in the requesting context, which must be a
            // FragmentActivity.
            Context c = request.getContext();
            if (!(c instanceof FragmentActivity)) {
                callbacks.reportShowEvent(this, 100009);
                return;
            }

            Fragment fragment = ((KsSplashScreenAd) ad).getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                // Error, end and skip can all fire, so this flag sends the close report only once.
                boolean closed = false;
                @Override
                public void onAdClicked() {
                    logger.debug("KuaishouMediationInterstitial onAdClicked");
                    callbacks.reportClicked(KuaishouInterstitial.this);
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    logger.debug("KuaishouMediationInterstitial onAdShowError code:"+code+" msg:"+msg);
                    if(!closed){
                        closed = true;
                        callbacks.reportClosed(KuaishouInterstitial.this);
                    }
                }

                @Override
                public void onAdShowStart() {
                    logger.debug("KuaishouMediationInterstitial onAdShowStart");
                    callbacks.reportStarted(KuaishouInterstitial.this);
                }

                @Override
                public void onAdShowEnd() {
                    logger.debug("KuaishouMediationInterstitial onAdShowEnd");
                    if(!closed){
                        closed = true;
                        callbacks.reportClosed(KuaishouInterstitial.this);
                    }
                }

                @Override
                public void onSkippedAd() {
                    logger.debug("KuaishouMediationInterstitial onSkippedAd");
                    if(!closed){
                        closed = true;
                        callbacks.reportClosed(KuaishouInterstitial.this);
                    }
                }
            });
            if ( fragment == null) {
                callbacks.reportShowEvent(this, 100011);
                return;
            }
            FragmentActivity fa = (FragmentActivity)c;
            // The request's primary container receives the fragment, replacing any fragment
            // already there.
            int viewId = request.getPrimaryContainer().getId();
            FragmentTransaction ft = fa.getSupportFragmentManager().beginTransaction();
            ft.replace(viewId, fragment);
            // Allows commit after state save, so a backgrounded activity does not throw; the
            // change may then be lost.
            ft.commitAllowingStateLoss();
            callbacks.reportShown(this);
        }
    }

    @Override
    public void release() {
        // Clearing the ad makes a later show report 100008 and isReady2 return false.
        ad = null;
        callbacks.reset();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
