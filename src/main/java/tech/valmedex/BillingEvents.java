/*
 * Turns billing requests and results into analytics events sent through
 * AnalyticsManager.trackEvent2. Each request logger builds a fresh map of the session id, the sku
 * type and that request's sku data. logResult instead takes an event name and a JSON payload,
 * rewrites the name into prefixed snake case and flattens the payload into a map. BillingManager
 * calls a request logger when a request starts and logResult for every event it sends back, so
 * both carry the same session id.
 */
package tech.valmedex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingEvents {
    static void logQueryPurchases(String sessionId, String skuType) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingConstants.KEY_SESSION_ID, sessionId);
        params.put(BillingConstants.KEY_SKU_TYPE, skuType);
        AnalyticsManager.trackEvent2(BillingConstants.EVENT_QUERY_PURCHASES, params);
    }

    static void logQueryHistory(String sessionId, String skuType) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingConstants.KEY_SESSION_ID, sessionId);
        params.put(BillingConstants.KEY_SKU_TYPE, skuType);
        AnalyticsManager.trackEvent2(BillingConstants.EVENT_QUERY_PURCHASE_HISTORY, params);
    }

    /**
     * skus arrives already flattened to one string, which BillingManager builds with
     * Arrays.toString, e.g. "[a, b]".
     */
    static void logSkuDetails(String sessionId, String skuType, String skus) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingConstants.KEY_SESSION_ID, sessionId);
        params.put(BillingConstants.KEY_SKU_TYPE, skuType);
        params.put(BillingConstants.KEY_SKUS, skus);
        AnalyticsManager.trackEvent2(BillingConstants.EVENT_QUERY_SKU_DETAILS, params);
    }

    static void logStartBilling(String sessionId, String skuType, String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingConstants.KEY_SESSION_ID, sessionId);
        params.put(BillingConstants.KEY_SKU_TYPE, skuType);
        params.put(BillingConstants.KEY_SKU, sku);
        AnalyticsManager.trackEvent2(BillingConstants.EVENT_START_BILLING, params);
    }

    static void logConsume(String sessionId, String skuType, String sku, String purchaseToken) {
        Map<String, Object> params = new HashMap<>();
        params.put(BillingConstants.KEY_SESSION_ID, sessionId);
        params.put(BillingConstants.KEY_SKU_TYPE, skuType);
        params.put(BillingConstants.KEY_SKU, sku);
        params.put(BillingConstants.KEY_PURCHASE_TOKEN, purchaseToken);
        AnalyticsManager.trackEvent2(BillingConstants.EVENT_CONSUME, params);
    }

    static void logResult(String eventName, JSONObject params) {
        AnalyticsManager.trackEvent2(toSnakeCase(eventName), toEventParams(params));
    }


    /**
     * Prepends EVENT_PREFIX, then puts an underscore before each upper-case letter except a
     * leading one and lower-cases that letter; other characters are copied. Example:
     * "onPurchasesUpdated" gives EVENT_PREFIX + "on_purchases_updated", and "ABc" gives
     * EVENT_PREFIX + "a_bc".
     */
    private static String toSnakeCase(String camelCase) {
        StringBuilder builder = new StringBuilder();
        builder.append(BillingConstants.EVENT_PREFIX);
        for (int i = 0; i < camelCase.length(); i++) {
            char ch = camelCase.charAt(i);
            boolean upper = Character.isUpperCase(ch);
            if (upper && i > 0) {
                builder.append("_");
            }
            if (upper) {
                builder.append(Character.toLowerCase(ch));
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    private static Map<String, Object> toEventParams(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        // A null payload yields an empty map rather than null.
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = json.opt(key);
            // JSONObject.NULL is a non-null sentinel object, so an explicit JSON null is kept as
            // that object.
            if (val == null) {
                continue;
            }
            // Nested objects and arrays are stored as their JSON text, e.g. a purchases array
            // becomes one string, so analytics gets one flat value per key.
            if (val instanceof JSONObject || val instanceof JSONArray) {
                map.put(key, val.toString());
            } else {
                map.put(key, val);
            }
        }
        return map;
    }
}
