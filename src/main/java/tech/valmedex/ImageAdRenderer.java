/*
 * Renders an image ad. createView builds a FrameLayout sized from the ad image or the first native
 * image, fills an ImageView with a bitmap loaded on a background thread, and adds a small text
 * label. It then calls onAdLoaded, registers the container for impressions and installs the touch
 * listener. A positive impression calls onAdShown and reportLoad with the impression trackers. A
 * finished tap calls onAdClicked, reportShow with the click trackers and coordinates, and
 * ClickHandler.
 */
package tech.valmedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.ads.core.ImpressionListener;
import com.obtador.ads.core.InteractionChecker;

public final class ImageAdRenderer extends BaseAdView {
    public ImageAdRenderer(Context context, AdRequest2 adRequest2) {
        super(context, adRequest2);
    }
    private FrameLayout container;
    @Override
    public final View createView(final String data) {
        container = new FrameLayout(context);
        // -2 is WRAP_CONTENT, and it stays that way when the ad has neither an image nor a native
        // asset. Sizes are given in dp and converted to pixels.
        FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(-2,-2);
        if(adData.image != null){
            adContainerParams.width = ViewUtils.dpToPx(context,adData.image.width);
            adContainerParams.height = ViewUtils.dpToPx(context,adData.image.height);
        }else if(adData.nativeAsset != null){
            // The native branch reads element 0, so an empty images list throws here.
            adContainerParams.width = ViewUtils.dpToPx(context,adData.nativeAsset.images.get(0).width);
            adContainerParams.height = ViewUtils.dpToPx(context,adData.nativeAsset.images.get(0).height);
        }


        container.setLayoutParams(adContainerParams);
        final ImageView imageView = new ImageView(context);

        // The bitmap is decoded off the calling thread, and the ImageView is updated through post
        // on the view's thread. createView returns before the image appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader.loadBitmap(data);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });

            }
        }).start();
        // -1 is MATCH_PARENT, so the image fills the container. The label is added afterwards and
        // so sits on top, in the bottom-start corner.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        adContainerParams.gravity = Gravity.CENTER;
        container.addView(imageView, frameLayoutParams);
        TextView adsText = new TextView(context);
        adsText.setText("广告");
        adsText.setTextSize(8);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
        labelParams.gravity = Gravity.BOTTOM|Gravity.START;
        container.addView(adsText,labelParams);

        // This fires while the bitmap may still be loading.
        if(adListener!=null)
            adListener.onAdLoaded();

        // The checker is created once and reused on later createView calls.
        if (interactionChecker == null)
            interactionChecker = new InteractionChecker(context);
        interactionChecker.registerForImpression(container, new ImpressionListener() {
            @Override
            public final void onImpression(boolean positive) {
                // reportLoad runs only when a listener is set, so impressions without a listener
                // send no trackers.
                if (positive && adListener != null) {
                    adListener.onAdShown();
                    reportLoad(adData.impressionTrackers);
                }
            }

            @Override
            public final void onHide() {

            }
        });
        setTouchListener(container);
        return container;
    }
    private InteractionChecker interactionChecker;
    @Override
    public final void onClick(CoordinateInfo info) {
        // Order of a tap: the listener hears the click first, then click trackers are sent once
        // through reportShow, then ClickHandler runs for every tap.
        DebugLog.debug("test","co info " + info.toString());
        if (adListener != null)
            adListener.onAdClicked();

        reportShow(adData.clickTrackers,info);
        ClickHandler.handleClick(context,adData);

    }
}
