/*
 * Stand-in for Google Mobile Ads' native ad base (outside SDK): only its image type is used.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    /** An image asset of a native ad, known by its address. */
    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
