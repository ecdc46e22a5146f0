/*
 * Stand-in for Baidu Mobads' (outside ad service) banner view. It requests its ad once a listener is set:
 * an ad id fills, an empty one fails (answer posted on the main looper). Attached to a window it reports
 * shown; a tap on it (performClick) reports a click.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adId;
    private AdViewListener listener;

    public static void setAppSid(Context context, String sid) {
    }

    public AdView(Context context, String adId) {
        super(context);
        this.adId = adId;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(info());
                }
            }
        });
    }

    private JSONObject info() {
        JSONObject info = new JSONObject();
        try {
            info.put("adId", adId);
        } catch (Exception ignored) {
        }
        return info;
    }

    public void setListener(final AdViewListener listener) {
        this.listener = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed("no ad id");
                } else {
                    listener.onAdReady(AdView.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShow(info());
        }
    }

    public void destroy() {
        listener = null;
    }
}
