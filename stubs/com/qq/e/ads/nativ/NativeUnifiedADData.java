/*
 * Stand-in for Tencent GDT's (outside ad service) native ad: an image ad (pattern 1) whose title is its
 * position id and whose description names it, with no images or call to action. Bound to a container, it reports its exposure when the container is attached to
 * a window, and a tap (performClick) on any bound view reports a click.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getTitle() {
        return posId;
    }

    public String getDesc() {
        return "About " + posId;
    }

    public String getCTAText() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    /**
     * Reports cached at once without any download; the GDT SDK downloads the video first.
     */
    public void preloadVideo(VideoPreloadListener listener) {
        listener.onVideoCached();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        bindCTAViews(clickViews);
    }

    public void bindCTAViews(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }
                });
            }
        }
    }

    /**
     * Ignored here; the GDT SDK plays the video ad in the given view.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
