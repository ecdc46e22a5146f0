/*
 * Stand-in for Facebook Audience Network's media view (outside SDK): an empty frame where the
 * ad's video or main image would play.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
