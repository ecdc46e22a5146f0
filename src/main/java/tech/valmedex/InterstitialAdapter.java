package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;

/**
 * A full-screen line item: shown once (an activity given to innerShow is not passed on).
 */
public abstract class InterstitialAdapter extends ForwardingAdAdapter {

    protected InterstitialAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void innerShow() {
        // Call and consumption are marked before show(), so both hold even if show() throws or
        // calls back at once.
        setCallShow();
        setConsumed();
        show();
    }

    /**
     * The activity is ignored; this shows exactly as innerShow() does.
     */
    public void innerShow(Activity activity) {
        setCallShow();
        setConsumed();
        show();
    }

    protected abstract void show();
}
