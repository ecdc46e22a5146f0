/*
 * Stand-in for Google Mobile Ads' banner view (outside ad service, not rebuilt). loadAd fills when
 * an ad unit id is set and fails with AdRequest.ERROR_CODE_INVALID_REQUEST when it is empty
 * (answers posted on the main looper). click() is the user's tap: clicked, opened, left the app.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // An unset unit id fails the load here, while the SDK's loadAd throws
                // IllegalStateException.
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** The user taps the banner. */
    public void click() {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
