/*
 * Stand-in for Facebook Audience Network's native ad (outside ad service, not rebuilt). A load with
 * a placement id fills, an empty one fails with AdError.NO_FILL; its headline is the placement, the
 * body and call to action name it, and the icon and the cover image are plain squares of one colour
 * written to the app's cache. The ad whose view was registered last is onScreen (its impression is
 * logged then, and its media view shows the cover); click() is the user's tap on that view.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NativeAd extends BaseAd {
    /** The ad whose view was registered last. */
    public static NativeAd onScreen;

    private final Context context;

    public NativeAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdHeadline() {
        return getPlacementId();
    }

    public String getAdBodyText() {
        return "About " + getPlacementId();
    }

    public String getAdCallToAction() {
        return "Open " + getPlacementId();
    }

    public Image getAdIcon() {
        return new Image(plainImage("facebook_icon", Color.MAGENTA));
    }

    public Image getAdCoverImage() {
        return new Image(plainImage("facebook_cover", Color.CYAN));
    }

    private File plainImage(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The image stays missing at its address.
        }
        return file;
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        onScreen = this;
        if (mediaView != null) {
            ImageView cover = new ImageView(mediaView.getContext());
            cover.setImageBitmap(BitmapFactory.decodeFile(getAdCoverImage().file.getPath()));
            mediaView.addView(cover);
        }
        // The impression is logged as soon as the view is registered here, while the SDK logs it
        // only once the ad is seen on screen.
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    /** An image of the ad, known by its address. */
    public static class Image {
        private final File file;

        Image(File file) {
            this.file = file;
        }

        public String getUrl() {
            return Uri.fromFile(file).toString();
        }
    }
}
