/*
 * Stand-in for the TaurusX SDK's impression callback.
 */
package com.taurusx.ads.core.internal.impression;

import android.view.View;

public abstract class SimpleImpressionInterface {
    public abstract void recordImpression(View view);
}
