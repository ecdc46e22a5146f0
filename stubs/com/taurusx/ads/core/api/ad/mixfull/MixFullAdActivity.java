/*
 * Stand-in for the TaurusX SDK's full-screen host of a banner or native view: shows the view with
 * a close button; closing tells the listener.
 */
package com.taurusx.ads.core.api.ad.mixfull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.ViewUtil;

public class MixFullAdActivity extends Activity {

    public interface MixFullAdCloseListener {
        void onClose();
    }

    private static View pendingView;
    private static MixFullAdCloseListener pendingListener;

    private MixFullAdCloseListener closeListener;

    public static void showNative(Context context, View view, ILineItem lineItem, boolean finishOnClose,
                                  MixFullAdCloseListener listener) {
        show(context, view, listener);
    }

    public static void showBanner(Context context, View view, ILineItem lineItem, boolean finishOnClose,
                                  MixFullAdCloseListener listener) {
        show(context, view, listener);
    }

    private static void show(Context context, View view, MixFullAdCloseListener listener) {
        pendingView = view;
        pendingListener = listener;
        context.startActivity(new Intent(context, MixFullAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        if (pendingView != null) {
            ViewUtil.removeFromParent(pendingView);
            root.addView(pendingView);
        }
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        closeListener = pendingListener;
        pendingView = null;
        pendingListener = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeListener != null) {
            closeListener.onClose();
            closeListener = null;
        }
    }
}
