/*
 * Stand-in for Tencent GDT's (outside ad service) banner view. loadAD() fills when a position id is given
 * (answer posted on the main looper); the view reports its exposure when attached to a window, and a tap on
 * it (performClick) reports a click.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UnifiedBannerView.this.listener != null) {
                    UnifiedBannerView.this.listener.onADClicked();
                }
            }
        });
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdError.NO_AD, "no position id"));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
    }
}
