/*
 * Renders an HTML ad in an AdWebView loaded from the data string. It then calls onAdLoaded,
 * registers the view for impressions and installs the touch listener, in the same order as
 * ImageAdRenderer. A positive impression with a listener set calls onAdShown and reportLoad. A
 * finished tap with a listener set calls onAdClicked, reports a dismiss and sends the click
 * trackers once.
 */
package tech.valmedex;

import android.content.Context;
import android.view.View;

import com.obtador.ads.core.ImpressionListener;
import com.obtador.ads.core.InteractionChecker;
import com.obtador.ads.core.webview.AdWebView;

public final class WebAdRenderer extends BaseAdView {

    public WebAdRenderer(Context context, AdRequest2 adRequest2) {
        super(context, adRequest2);
    }

    private AdWebView webView;

    private InteractionChecker interactionChecker;

    @Override
    public final View createView(String data) {
        // Each createView call builds a new web view and replaces the field.
        webView = new AdWebView(context, null);

        webView.loadContent(data);

        if (adListener != null)
            adListener.onAdLoaded();

        if (interactionChecker == null)
            interactionChecker = new InteractionChecker(context);
        interactionChecker.registerForImpression(webView, new ImpressionListener() {
            @Override
            public final void onImpression(boolean positive) {
                if (positive && adListener != null) {
                    adListener.onAdShown();
                    reportLoad(adData.impressionTrackers);
                }
            }

            @Override
            public final void onHide() {

            }
        });
        setTouchListener(webView);


        return webView;
    }

    @Override
    public final void onClick(CoordinateInfo info) {
        // All click reporting sits inside this listener check, so a tap without a listener sends
        // no dismiss report and no click trackers.
        if (adListener != null) {
            adListener.onAdClicked();

            AdActionReporter.reportDismiss(context,adData);
            reportShow(adData.clickTrackers,info);
        }
    }
}
