package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.taurusx.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.model.ILineItem;

/**
 * A native line item drawn into a layout: the caller's, else the one set on it, else the policy's.
 */
public abstract class NativeAdViewAdapter extends ForwardingAdAdapter {
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy layoutPolicy;

    protected NativeAdViewAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        this.nativeAdLayout = nativeAdLayout;
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy layoutPolicy) {
        this.layoutPolicy = layoutPolicy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleLayout) {
        if (multiStyleLayout != null) {
            // The layout is picked once, here, with a null context; a null style set changes
            // nothing.
            this.nativeAdLayout = multiStyleLayout.getLayout(null, mLineItem);
        }
    }

    public View innerGetAdView() {
        // Without an activity, the adapter's own context inflates the layout.
        return innerGetAdView(mContext, null);
    }

    public View innerGetAdView(Activity activity) {
        return innerGetAdView(activity, null);
    }

    public View innerGetAdView(NativeAdLayout layout) {
        return innerGetAdView(mContext, layout);
    }

    public View innerGetAdView(Activity activity, NativeAdLayout layout) {
        return innerGetAdView((Context) activity, layout);
    }

    private View innerGetAdView(Context context, NativeAdLayout layout) {
        if (layout == null) {
            // The set layout is used through copy() on each call, while the policy is asked afresh
            // every time.
            layout = nativeAdLayout != null ? nativeAdLayout.copy()
                    : layoutPolicy != null ? layoutPolicy.getNativeAdLayout(mLineItem) : null;
        }
        if (layout == null) {
            // With no layout from any source, no view is made and the ad is not marked consumed.
            return null;
        }
        // Marked consumed before inflating, so this holds even if inflate or getAdView throws.
        setConsumed();
        layout.inflate(context);
        return getAdView(layout);
    }

    protected abstract View getAdView(NativeAdLayout layout);
}
