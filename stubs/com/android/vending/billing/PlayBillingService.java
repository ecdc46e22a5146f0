/*
 * Stand-in for Google Play's in-app billing service (the Play Store app, not here). It answers
 * unpaid: billing is unavailable, the store lists no product and holds no purchase until a test's
 * own call (setBillingAvailable, addSku, pay) says otherwise. Codes are Play's response codes.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayBillingService {

    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

    /** A bound client hears here that Play's service went away. */
    public interface Connection {
        void onServiceDisconnected();
    }

    private static boolean billingAvailable;
    private static final Map<String, JSONObject> skus = new LinkedHashMap<>();
    private static final List<JSONObject> history = new ArrayList<>();
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private static final List<Connection> connections = new ArrayList<>();
    private static Context buyContext;
    private static JSONObject buySku;

    private PlayBillingService() {
    }

    public static synchronized int bind(Connection connection) {
        connections.add(connection);
        return billingAvailable ? 0 : 3;
    }

    public static synchronized int isBillingSupported(String type) {
        return billingAvailable ? 0 : 3;
    }

    public static synchronized Bundle getSkuDetails(String type, List<String> skuList) {
        Bundle bundle = response(billingAvailable ? 0 : 3);
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skuList) {
            JSONObject json = skus.get(sku);
            if (billingAvailable && json != null && type.equals(json.optString("type"))) {
                details.add(json.toString());
            }
        }
        bundle.putStringArrayList(DETAILS_LIST, details);
        return bundle;
    }

    public static synchronized Bundle getPurchases(String type) {
        return purchases(owned.values(), type);
    }

    public static synchronized Bundle getPurchaseHistory(String type) {
        return purchases(history, type);
    }

    /** Opens the purchase screen for a listed sku; the user's pay or cancel answers later. */
    public static synchronized int buy(Context context, String type, String sku) {
        JSONObject json = skus.get(sku);
        if (!billingAvailable) {
            return 3;
        }
        if (json == null || !type.equals(json.optString("type"))) {
            return 4;
        }
        for (JSONObject purchase : owned.values()) {
            if (sku.equals(purchase.optString("productId"))) {
                return 7;
            }
        }
        buyContext = context.getApplicationContext();
        buySku = json;
        return 0;
    }

    public static synchronized int consumePurchase(String purchaseToken) {
        if (!billingAvailable) {
            return 3;
        }
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }

    /** Test call: the device's Play account can pay. */
    public static synchronized void setBillingAvailable(boolean available) {
        billingAvailable = available;
    }

    /** Test call: the store lists a product. */
    public static synchronized void addSku(String type, String sku, String price) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", sku).put("type", type).put("price", price);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        skus.put(sku, json);
    }

    /** Test call: the user pays on the open purchase screen; Play reports the purchase. */
    public static void pay() {
        Context context;
        JSONObject purchase = new JSONObject();
        synchronized (PlayBillingService.class) {
            context = buyContext;
            if (context == null) {
                throw new IllegalStateException("no purchase screen is open");
            }
            try {
                purchase.put("orderId", "GPA." + UUID.randomUUID())
                        .put("packageName", context.getPackageName())
                        .put("productId", buySku.getString("productId"))
                        .put("type", buySku.getString("type"))
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(purchase.optString("purchaseToken"), purchase);
            history.add(purchase);
            buyContext = null;
        }
        ArrayList<String> data = new ArrayList<>();
        data.add(purchase.toString());
        context.sendBroadcast(new Intent(ACTION_PURCHASES_UPDATED)
                .setPackage(context.getPackageName())
                .putExtra(RESPONSE_CODE, 0)
                .putStringArrayListExtra(INAPP_PURCHASE_DATA_LIST, data));
    }

    /** Test call: Play's service dies; every bound client hears it once. */
    public static void disconnect() {
        List<Connection> bound;
        synchronized (PlayBillingService.class) {
            bound = new ArrayList<>(connections);
            connections.clear();
        }
        for (Connection connection : bound) {
            connection.onServiceDisconnected();
        }
    }

    /** Test call: back to a store that answers unpaid. */
    public static synchronized void reset() {
        billingAvailable = false;
        skus.clear();
        history.clear();
        owned.clear();
        connections.clear();
        buyContext = null;
        buySku = null;
    }

    private static Bundle purchases(Iterable<JSONObject> purchases, String type) {
        Bundle bundle = response(billingAvailable ? 0 : 3);
        ArrayList<String> data = new ArrayList<>();
        for (JSONObject purchase : purchases) {
            if (billingAvailable && type.equals(purchase.optString("type"))) {
                data.add(purchase.toString());
            }
        }
        bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        return bundle;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, code);
        return bundle;
    }
}
