package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.PlayBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The client over Play's billing service. Every call made before setup succeeded answers -1
 * (disconnected); otherwise each answer carries the code that Play gave.
 */
class BillingClientImpl extends BillingClient {
    private static final String TAG = "BillingClient";

    private final BillingBroadcastManager broadcastManager;
    /**
     * True only after bind answered 0 and until a disconnect; every call below answers -1 while it
     * is false.
     */
    private boolean ready;

    BillingClientImpl(Context context, int pendingMode, int timeoutMode, PurchasesUpdatedListener listener) {
        this.broadcastManager = new BillingBroadcastManager(context.getApplicationContext(), listener);
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        // Already connected: report 0 without registering the receiver or binding again.
        if (ready) {
            listener.onSetupFinished(0);
            return;
        }
        broadcastManager.register();
        int responseCode = PlayBillingService.bind(new PlayBillingService.Connection() {
            @Override
            public void onServiceDisconnected() {
                ready = false;
                listener.onServiceDisconnected();
            }
        });
        // Any nonzero setup code leaves the client not ready.
        ready = responseCode == 0;
        listener.onSetupFinished(responseCode);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(-1, null);
            return;
        }
        Bundle bundle = PlayBillingService.getSkuDetails(params.getSkuType(), params.getSkusList());
        int responseCode = BillingHelper.getResponseCodeFromBundle(bundle, TAG);
        List<SkuDetails> details = new ArrayList<>();
        List<String> list = bundle.getStringArrayList(BillingHelper.DETAILS_LIST);
        // A failing code or a missing list gives an empty details list with Play's code; one entry
        // that fails to parse fails the whole query with 6 and null.
        if (responseCode == 0 && list != null) {
            try {
                for (String json : list) {
                    details.add(new SkuDetails(json));
                }
            } catch (JSONException e) {
                Log.w(TAG, "Unparsable sku details", e);
                listener.onSkuDetailsResponse(6, null);
                return;
            }
        }
        listener.onSkuDetailsResponse(responseCode, details);
    }

    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return -1;
        }
        // The params must carry SkuDetails; the returned value is Play's code for starting the
        // purchase.
        SkuDetails skuDetails = params.getSkuDetails();
        return PlayBillingService.buy(activity, skuDetails.getType(), skuDetails.getSku());
    }

    @Override
    public void consume(String purchaseToken, ConsumeResponseListener listener) {
        // The token is handed back with the code, so the listener can tell which consume finished.
        listener.onConsumeResponse(ready ? PlayBillingService.consumePurchase(purchaseToken) : -1, purchaseToken);
    }

    @Override
    public Purchase.PurchasesResult queryPurchase(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(-1, null);
        }
        Bundle bundle = PlayBillingService.getPurchases(skuType);
        return new Purchase.PurchasesResult(BillingHelper.getResponseCodeFromBundle(bundle, TAG),
                BillingHelper.extractPurchases(bundle));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            listener.onPurchaseHistoryResponse(-1, null);
            return;
        }
        Bundle bundle = PlayBillingService.getPurchaseHistory(skuType);
        listener.onPurchaseHistoryResponse(BillingHelper.getResponseCodeFromBundle(bundle, TAG),
                BillingHelper.extractPurchases(bundle));
    }

    @Override
    public int checkFeatureSupport(String feature) {
        if (!ready) {
            return -1;
        }
        // Only "subscriptions" is asked of Play, under the name "subs"; any other feature answers
        // -2.
        return "subscriptions".equals(feature) ? PlayBillingService.isBillingSupported("subs") : -2;
    }
}
