/*
 * Stand-in for Google Mobile Ads' native media view (outside SDK): an empty frame where the
 * ad's video or main image would play.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
