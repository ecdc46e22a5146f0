package com.obtador.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The video surface of NathMediaView. */
public class CustomViedoView extends VideoView {
    /**
     * The two-argument constructor lets layouts inflate it from XML.
     */
    public CustomViedoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
