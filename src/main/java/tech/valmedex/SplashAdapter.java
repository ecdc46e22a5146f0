package tech.valmedex;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.model.ILineItem;

/**
 * A splash line item: its loaded view goes into the splash container.
 */
public abstract class SplashAdapter extends ForwardingAdAdapter {

    protected SplashAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /**
     * Marks the ad as shown and consumed before returning the view that the subclass supplies
     * through getAdView.
     */
    public View innerGetAdView() {
        setCallShow();
        setConsumed();
        return getAdView();
    }

    protected abstract View getAdView();
}
