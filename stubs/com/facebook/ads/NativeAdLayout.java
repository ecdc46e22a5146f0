/*
 * Stand-in for Facebook Audience Network's native ad layout (outside SDK): the frame a native
 * ad's view is wrapped in.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
