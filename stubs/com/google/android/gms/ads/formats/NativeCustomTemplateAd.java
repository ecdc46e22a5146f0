/*
 * Stand-in for Google Mobile Ads' custom-template native ad (outside SDK): named text and image
 * assets, an optional video view, and impression and click reports.
 */
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    NativeAd.Image getImage(String assetName);

    CharSequence getText(String assetName);

    MediaView getVideoMediaView();

    void recordImpression();

    void performClick(String assetName);
}
