/*
 * Listens for purchase-update broadcasts and hands them to a PurchasesUpdatedListener. The manager
 * owns one PurchaseReceiver built around that listener, and register() subscribes it to the
 * purchases-updated action. BillingHelper turns each matching broadcast into a response code and a
 * purchase list, and the listener is called with both.
 */
package tech.valmedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

public class BillingBroadcastManager {
    private final Context context;
    private final PurchaseReceiver receiver;

    BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new PurchaseReceiver(listener);
    }

    void register() {
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        receiver.register(this.context, intentFilter);
    }

    public PurchasesUpdatedListener getListener() {
        return receiver.listener;
    }

    class PurchaseReceiver extends BroadcastReceiver {
        private final PurchasesUpdatedListener listener;
        private boolean registered;

        private PurchaseReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        /**
         * The registered flag turns repeat calls into no-ops, so this instance registers with the
         * context at most once.
         */
        public void register(Context context, IntentFilter intentFilter) {
            if(!registered) {
                // BillingBroadcastManager.this.receiver is this same object, because the outer
                // manager holds exactly this receiver.
                context.registerReceiver(BillingBroadcastManager.this.receiver, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int responseCode = BillingHelper.getResponseCodeFromIntent(intent, "BillingBroadcastManager");
            List<Purchase> purchases = BillingHelper.extractPurchases(intent.getExtras());
            this.listener.onPurchasesUpdated(responseCode, purchases);
        }
    }
}
