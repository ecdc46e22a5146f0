/*
 * Wraps a Mintegral interstitial video handler as a BannerAd. load parses SyncSettings from the
 * extra map and splits the fourth text on underscores into a unit and a placement id. It then
 * creates the handler with a listener that forwards SDK events to the shared ReportingListener and
 * starts loading. show2 plays the video and reports onAdLoaded immediately, while readiness comes
 * from the handler itself.
 */
package tech.valmedex;

import android.content.Context;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter that loads a Mintegral interstitial video on load and shows it on show2.
 */
public class MintegralInterstitialAdapter implements BannerAd {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private final ReportingListener<Ad> listenerHolder = new ReportingListener<>();
    private SyncSettings config;
    private Context context;
    private MTGInterstitialVideoHandler interstitialHandler;
    /**
     * Deadline value from the settings, served by getExtra under its key.
     */
    private Long posId;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extra, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.parseSyncSettings(extra);
        // parseSyncSettings result is dereferenced at once, so extra must carry settings or load throws.
        this.posId = this.config.getDeadlineMillis();
        this.listenerHolder.setNext(listener);
        this.listenerHolder.applyConfig(extra);
        this.listenerHolder.setActiveUnit(this);

        // the ad id has the form "<first>_..._<last>"
        String adUnitId = this.config.getFourthText();
        // Worked split: "A_B_C" gives unit "A" and placement "C"; a single part "X" leaves unit
        // null and makes "X" the placement; "" gives placement ""; a null id leaves both null.
        String[] params = adUnitId != null ? adUnitId.split("_") : null;
        String unit = null;
        if (params != null && params.length >= 2) {
            unit = params[0];
        }
        String placementId = null;
        if (params != null && params.length >= 1) {
            placementId = params[params.length - 1];
        }

        // The context parameter shadows the field, so the handler receives the caller's context
        // and not the stored application context.
        MTGInterstitialVideoHandler interstitialVideoHandler = new MTGInterstitialVideoHandler(context, unit, placementId);
        // SDK events map onto the relay as follows: video load success goes to onAdOpened, video
        // load failure to onAdLoadFailed with NO_PROPER_AD, show to onAdLeftApplication, click to
        // onAdCompleted and close to onAdImpression. Show failures are only logged.
        interstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
                @Override
                public void onAdClose(boolean isCompleteView) {
                    logger.debug("MintegralInterstitialAdapter onAdClose isCompleteView:" + isCompleteView);
                    listenerHolder.onAdImpression(MintegralInterstitialAdapter.this);
                }

                @Override
                public void onShowFail(String errorMsg) {
                    logger.debug("MintegralInterstitialAdapter onShowFail error:" + errorMsg);
                }

                @Override
                public void onVideoAdClicked(String adSource) {
                    logger.debug("MintegralInterstitialAdapter onVideoAdClicked adSource:" + adSource);
                    listenerHolder.onAdCompleted(MintegralInterstitialAdapter.this);
                }

                @Override
                public void onVideoLoadSuccess(String adSource) {
                    logger.debug("MintegralInterstitialAdapter onVideoLoadSuccess adSource:" + adSource);
                    listenerHolder.onAdOpened(MintegralInterstitialAdapter.this);
                }

                // The ad is ready once its video has loaded (onVideoLoadSuccess).
                @Override
                public void onLoadSuccess(String unitId) {
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                    logger.debug("MintegralInterstitialAdapter onVideoLoadFail error:" + errorMsg);
                    listenerHolder.onAdLoadFailed(MintegralInterstitialAdapter.this, ErrorCodes.NO_PROPER_AD);
                }

                @Override
                public void onAdShow() {
                    logger.debug("MintegralInterstitialAdapter onAdShow");
                    listenerHolder.onAdLeftApplication(MintegralInterstitialAdapter.this);
                }

                @Override
                public void onVideoComplete(String unitId) {
                }
            }
        );
        interstitialVideoHandler.load();
        // The handler field is assigned after load() starts, so isReady2 and show2 see no handler
        // until this method returns.
        this.interstitialHandler = interstitialVideoHandler;
    }

    @Override
    public boolean isReady2() {
        // Readiness is delegated to the handler's isReady, and it is false before load and after
        // release.
        return this.interstitialHandler != null && this.interstitialHandler.isReady();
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
        this.listenerHolder.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        this.listenerHolder.setDelegate(listener);

        // 这里发生show前丢失的情况
        if (this.interstitialHandler == null) {
            this.listenerHolder.onAdFailed(this, 100008);
            return;
        }
        // show() is called without checking isReady, and onAdLoaded follows as soon as show()
        // returns; a later show failure from the SDK only reaches the log.
        this.interstitialHandler.show();

        this.listenerHolder.onAdLoaded(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // Dropping the handler makes isReady2 false and show2 fail with 100008; the SDK handler
        // itself receives no call.
        this.interstitialHandler = null;
        this.listenerHolder.reset();
    }

}
