/*
 * Stand-in for Google Mobile Ads' unified native ad (outside ad service, not rebuilt): its assets,
 * made from the ad unit (the headline is the unit, the body and call to action name it; the icon and
 * the image are plain squares of one colour, written to the app's cache). The ad last impressed is
 * onScreen; click() is the user's tap on it.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    /** The ad whose impression was recorded last. */
    public static UnifiedNativeAd onScreen;

    private final Context context;
    private final String headline;
    private final AdListener listener;

    public UnifiedNativeAd(Context context, String headline, AdListener listener) {
        this.context = context;
        this.headline = headline;
        this.listener = listener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return "About " + headline;
    }

    public String getCallToAction() {
        return "Open " + headline;
    }

    public NativeAd.Image getIcon() {
        return plainImage("admob_icon", Color.BLUE);
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(plainImage("admob_image", Color.GREEN));
    }

    private NativeAd.Image plainImage(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return new NativeAd.Image(Uri.fromFile(file));
    }

    public void recordImpression() {
        onScreen = this;
        listener.onAdImpression();
    }

    /** The user taps the ad. */
    public void click() {
        listener.onAdClicked();
        listener.onAdOpened();
        listener.onAdLeftApplication();
    }

    /** Hears each native ad that loads. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
