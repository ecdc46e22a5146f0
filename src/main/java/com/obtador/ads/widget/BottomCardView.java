package com.obtador.ads.widget;

import android.content.Context;

/** The end cover's card laid out in one row, shown under a playing video. */
public class BottomCardView extends EndCoverView {
    public BottomCardView(Context context) {
        super(context);
        // Replaces the vertical layout the parent constructor set.
        setOrientation(HORIZONTAL);
    }
}
