/*
 * Declares the billing operations a client must provide, plus a Builder that checks its inputs and
 * creates the BillingClientImpl. Callers get a Builder from builder(context), set the purchase
 * listener, then call build(), which needs both a context and a listener.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {
    public abstract void startConnection(BillingClientStateListener listener);

    public abstract boolean isReady();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consume(String purchaseToken, ConsumeResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchase(String skuType);

    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    public abstract int checkFeatureSupport(String paramString);

    public static BillingClient.Builder builder(Context context) {
        return new BillingClient.Builder(context);
    }

    /**
     * The constructor is private, so builder(context) is the only way to obtain a Builder.
     */
    public static final class Builder {
        private final Context context;
        /**
         * No setter here changes pendingMode or timeoutMode, so build() passes 0 for both.
         */
        private int pendingMode = 0;
        private int timeoutMode = 0;
        private PurchasesUpdatedListener listener;

        // don't instantiate this class externally
        private Builder(Context context) {
            this.context = context;
        }

        public BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // The context is checked before the listener, so when both are missing the context
            // message is the one thrown.
            if(this.context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else if(this.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            } else {
                return new BillingClientImpl(this.context, this.pendingMode, this.timeoutMode, this.listener);
            }
        }
    }
}
