package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.LogUtil;

/**
 * Creates a line item's network adapter from the class the ad-unit file names, through its
 * (Context, ILineItem) constructor. Null when the class is missing or can't be made.
 */
public class AdapterFactory {
    /**
     * Linkage errors are Errors, not Exceptions, so both are caught; a class that won't load or
     * isn't an AdAdapter yields null instead of crashing.
     */
    public static AdAdapter create(Context context, LineItem lineItem) {
        try {
            return (AdAdapter) Class.forName(lineItem.getClassName())
                    .getConstructor(Context.class, ILineItem.class)
                    .newInstance(context, lineItem);
        } catch (Exception | Error e) {
            LogUtil.e("AdapterFactory", "Create adapter " + lineItem.getClassName() + " failed: " + e);
            return null;
        }
    }
}
