package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Class EventReporter2.
 */
public class EventReporter2 {

    /** The instance. */
    private static EventReporter2 instance;

    /**
     * Gets the single instance of EventReporter2.
     *
     * @return single instance of EventReporter2
     */
    public static EventReporter2 getInstance() {
        synchronized (EventReporter2.class) {
            if (instance == null) {
                createInstance();
            }
        }
        return instance;
    }

    /**
     * Creates the instance.
     */
    private static void createInstance() {
        synchronized (EventReporter2.class) {
            if (instance == null) {
                instance = new EventReporter2();
            }
        }
    }

    /**
     * Report session.
     *
     * @param context the context
     * @param ts the ts
     */
    public static void reportSession(Context context, long ts) {
        if (context == null) {
            return;
        }
        EmbedLog.logVerbose(StringDecoder.decode(""));
        if (!Prefs.contains2(StringDecoder.decode(""))) {
            return;
        }
        EmbedLog.logVerbose(StringDecoder.decode("") + ts);
        if (ts < CacheConfig.readRemoteInterval()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(""), String.valueOf(ts));
            Map map = Prefs.getAll2();
            Set<String> keys = (Set<String>) map.keySet();
            for (String key : keys) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    params.put(
                            key.substring(StringDecoder.decode("").length()), (String) map.get(key));
                    EmbedLog.logVerbose(
                            key.substring(StringDecoder.decode("").length())
                                    + StringDecoder.decode("")
                                    + map.get(key));
                }
            }
            EmbedLog.logVerbose(StringDecoder.decode("") + ts);
            EventSender.send(context, StringDecoder.decode(""), params);
        }
        Prefs.remove2(StringDecoder.decode(""));
    }

    /**
     * Report background.
     *
     * @param context the context
     * @param ts the ts
     */
    static void reportBackground(Context context, long ts) {
        if (context == null) {
            return;
        }
        EmbedLog.logVerbose(StringDecoder.decode(""));
        if (!Prefs.contains2(StringDecoder.decode(""))) {
            return;
        }
        EmbedLog.logVerbose(StringDecoder.decode("") + ts);
        if (ts < CacheConfig.readRemoteTimeout()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(""), String.valueOf(ts));
            Map map = Prefs.getAll2();
            Set<String> keys = (Set<String>) map.keySet();
            for (String key : keys) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    params.put(
                            key.substring(StringDecoder.decode("").length()), (String) map.get(key));
                    EmbedLog.logVerbose(
                            key.substring(StringDecoder.decode("").length())
                                    + StringDecoder.decode("")
                                    + map.get(key));
                }
            }
            EmbedLog.logVerbose(StringDecoder.decode("") + ts);
            EventSender.send(context, StringDecoder.decode(""), params);
        }
        Prefs.remove2(StringDecoder.decode(""));
    }

    /**
     * Inits the.
     *
     * @param context the context
     */
    void init(Context context) {
        if (instance == null) {
            createInstance();
        }
        instance.reportDeviceId(context);
    }

    /**
     * Sets the property.
     *
     * @param context the context
     * @param key the key
     * @param value the value
     */
    public void setProperty(Context context, String key, String value) {
        if (!CacheConfig.useLocalTime) {
            return;
        }
        EmbedLog.logDebug(
                StringDecoder.decode("")
                        + key
                        + StringDecoder.decode("")
                        + value);
        String error = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method m = cls.getMethod(StringDecoder.decode(""), Context.class);
            Object target = m.invoke(null, context);
            Method m1 = cls.getMethod(StringDecoder.decode(""), String.class, String.class);
            m1.invoke(target, key, value);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.logVerbose(StringDecoder.decode("") + error);
        }
    }

    /**
     * Sets the tag.
     *
     * @param context the context
     * @param value the value
     */
    public void setTag(Context context, String value) {
        if (!CacheConfig.useLocalTime) {
            return;
        }
        EmbedLog.logDebug(StringDecoder.decode("") + value);
        if (!TextUtils.isEmpty(value)) {
            String error = null;
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(""));
                Method m = cls.getMethod(StringDecoder.decode(""), Context.class);
                Object target = m.invoke(null, context);
                Method m1 = cls.getMethod(StringDecoder.decode(""), String.class);
                m1.invoke(target, value);
            } catch (ClassNotFoundException e) {
                error = String.valueOf(e);
            } catch (NoSuchMethodException e) {
                error = String.valueOf(e);
            } catch (IllegalAccessException e) {
                error = String.valueOf(e);
            } catch (InvocationTargetException e) {
                error = String.valueOf(e);
            }
            if (!TextUtils.isEmpty(error)) {
                EmbedLog.logVerbose(StringDecoder.decode("") + error);
            }
        } else {
            EmbedLog.logWarn(StringDecoder.decode(""));
        }
    }

    /**
     * Sets the marker.
     *
     * @param value the value
     */
    public void setMarker(String value) {
        if (!CacheConfig.fallbackEnabled) {
            return;
        }
        EmbedLog.logDebug(StringDecoder.decode("") + value);
        String error = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method m = cls.getMethod(StringDecoder.decode(""));
            Object tracker = m.invoke(null);
            Method m1 = cls.getMethod(StringDecoder.decode(""), String.class);
            m1.invoke(tracker, value);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.logVerbose(StringDecoder.decode("") + error);
        }
    }

    /**
     * Sets the session marker.
     *
     * @param value the value
     */
    public void setSessionMarker(String value) {
        if (!CacheConfig.remoteEnabled) {
            return;
        }
        EmbedLog.logDebug(StringDecoder.decode("") + value);
        String error = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method m = cls.getMethod(StringDecoder.decode(""));
            Object tracker = m.invoke(null);
            Method m1 = cls.getMethod(StringDecoder.decode(""), String.class);
            m1.invoke(tracker, value);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.logVerbose(StringDecoder.decode("") + error);
        }
    }

    /**
     * Report channel.
     *
     * @param context the context
     */
    void reportChannel(Context context) {
        String ip = DeviceInfo5.getLocalIp();
        if (!TextUtils.isEmpty(ip)) {
            EmbedLog.logDebug(StringDecoder.decode("") + ip);
            setProperty(context, StringDecoder.decode(""), ip);
        } else {
            EmbedLog.logWarn(StringDecoder.decode(""));
        }
    }

    /**
     * Report device id.
     *
     * @param context the context
     */
    private void reportDeviceId(Context context) {
        if (!CacheConfig.remoteEnabled) {
            return;
        }
        EmbedLog.logDebug(StringDecoder.decode(""));
        String error = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method m = cls.getMethod(StringDecoder.decode(""));
            Object tracker = m.invoke(null);
            Method m1 = cls.getMethod(StringDecoder.decode(""), Context.class);
            String id = (String) m1.invoke(tracker, context);
            if (!TextUtils.isEmpty(id)) {
                EmbedLog.logDebug(StringDecoder.decode("") + id);
                setProperty(context, StringDecoder.decode(""), id);
            }
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.logVerbose(StringDecoder.decode("") + error);
        }
    }

    /**
     * Report end.
     *
     * @param context the context
     */
    public void reportEnd(Context context) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        EventSender.send(context, StringDecoder.decode(""), null);
    }

    /**
     * Report stop.
     *
     * @param context the context
     */
    public void reportStop(Context context) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        EventSender.send(context, StringDecoder.decode(""), null);
        Prefs.put(StringDecoder.decode(""), true);
    }

    /**
     * Report event.
     *
     * @param context the context
     * @param val the value
     */
    public void reportEvent(Context context, String val) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(val)) {
            params.put(StringDecoder.decode(""), val);
        }
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report status.
     *
     * @param context the context
     * @param scheme the scheme
     * @param status the status
     */
    public void reportStatus(Context context, String scheme, String status) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), scheme);
        params.put(StringDecoder.decode(""), status);
        EventSender.send(context, StringDecoder.decode(""), params);
        if (StringDecoder.decode("").equals(scheme)) {
            Prefs.put(StringDecoder.decode(""), true);
        }
    }

    /**
     * Report message.
     *
     * @param context the context
     * @param value the value
     */
    public void reportMessage(Context context, String value) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(value)) {
            params.put(StringDecoder.decode(""), value);
        }
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report failure.
     *
     * @param context the context
     * @param params the type value
     */
    public void reportFailure(Context context, String params) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        val.put(StringDecoder.decode(""), StringDecoder.decode(""));
        val.put(StringDecoder.decode(""), params);
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report failure with an error text, cut when longer than 100 characters.
     *
     * @param context the context
     * @param params the type value
     * @param error the error text
     */
    public void reportFailureDetail(Context context, String params, String error) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        val.put(StringDecoder.decode(""), params);
        val.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(error)) {
            if (error.length() > 100) {
                val.put(StringDecoder.decode(""), error.substring(0, 100));
            } else {
                val.put(StringDecoder.decode(""), error);
            }
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report warning.
     *
     * @param context the context
     * @param params the type value
     */
    public void reportWarning(Context context, String params) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        val.put(StringDecoder.decode(""), params);
        val.put(StringDecoder.decode(""), StringDecoder.decode(""));
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report warning with a text, cut when longer than 100 characters.
     *
     * @param context the context
     * @param params the type value
     * @param warning the warning text
     */
    public void reportWarningDetail(Context context, String params, String warning) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        val.put(StringDecoder.decode(""), params);
        val.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(warning)) {
            if (warning.length() > 100) {
                val.put(StringDecoder.decode(""), warning.substring(0, 100));
            } else {
                val.put(StringDecoder.decode(""), warning);
            }
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report heartbeat.
     *
     * @param context the context
     */
    public void reportHeartbeat(Context context) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        val.put(StringDecoder.decode(""), StringDecoder.decode(""));
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report heartbeat with a text, cut when longer than 100 characters.
     *
     * @param context the context
     * @param warning the text
     */
    public void reportHeartbeatDetail(Context context, String warning) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        val.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(warning)) {
            if (warning.length() > 100) {
                val.put(StringDecoder.decode(""), warning.substring(0, 100));
            } else {
                val.put(StringDecoder.decode(""), warning);
            }
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report order.
     *
     * @param context the context
     */
    public void reportOrder(
            Context context,
            String params0,
            String params1,
            String params2,
            String params3,
            String params4,
            String params5) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(params0)) {
            val.put(StringDecoder.decode(""), params0);
        }
        if (!TextUtils.isEmpty(params1)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(params1));
        }
        if (!TextUtils.isEmpty(params2)) {
            val.put(StringDecoder.decode(""), params2);
        }
        if (!TextUtils.isEmpty(params4)) {
            val.put(StringDecoder.decode(""), params4);
        }
        if (!TextUtils.isEmpty(params3)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(params3));
        }
        if (!TextUtils.isEmpty(params5)) {
            val.put(StringDecoder.decode(""), params5);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report order, alternative event.
     *
     * @param context the context
     */
    public void reportOrderAlt(
            Context context,
            String params0,
            String params1,
            String params2,
            String params3,
            String params4,
            String params5) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(params0)) {
            val.put(StringDecoder.decode(""), params0);
        }
        if (!TextUtils.isEmpty(params1)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(params1));
        }
        if (!TextUtils.isEmpty(params2)) {
            val.put(StringDecoder.decode(""), params2);
        }
        if (!TextUtils.isEmpty(params4)) {
            val.put(StringDecoder.decode(""), params4);
        }
        if (!TextUtils.isEmpty(params3)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(params3));
        }
        if (!TextUtils.isEmpty(params5)) {
            val.put(StringDecoder.decode(""), params5);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report payment.
     *
     * @param context the context
     */
    public void reportPayment(
            Context context,
            String params0,
            String params1,
            String params2,
            String params3,
            String params4,
            String params5) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(params0)) {
            val.put(StringDecoder.decode(""), params0);
        }
        if (!TextUtils.isEmpty(params1)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(params1));
        }
        if (!TextUtils.isEmpty(params2)) {
            val.put(StringDecoder.decode(""), params2);
        }
        if (!TextUtils.isEmpty(params4)) {
            val.put(StringDecoder.decode(""), params4);
        }
        if (!TextUtils.isEmpty(params3)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(params3));
        }
        if (!TextUtils.isEmpty(params5)) {
            val.put(StringDecoder.decode(""), params5);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report detailed, with the extra fields sent only when not empty.
     *
     * @param context the context
     */
    public void reportDetailed(
            Context context,
            String currencyJSON,
            String currencyParam,
            String orderJson,
            String orderParam,
            String paymentParam,
            String contentParam,
            String itemParam,
            String quantParam,
            String priceOffer,
            String subscribe,
            String appName,
            String callbackUrl) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(paymentParam)) {
            val.put(StringDecoder.decode(""), paymentParam);
        }
        if (!TextUtils.isEmpty(currencyParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(currencyParam));
        }
        if (!TextUtils.isEmpty(orderJson)) {
            val.put(StringDecoder.decode(""), orderJson);
        }
        if (!TextUtils.isEmpty(orderParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(orderParam));
        }
        if (!TextUtils.isEmpty(currencyJSON)) {
            val.put(StringDecoder.decode(""), currencyJSON);
        }
        if (!TextUtils.isEmpty(contentParam)) {
            val.put(StringDecoder.decode(""), contentParam);
        }
        if (!TextUtils.isEmpty(itemParam)) {
            val.put(StringDecoder.decode(""), itemParam);
        }
        if (!TextUtils.isEmpty(quantParam)) {
            val.put(StringDecoder.decode(""), quantParam);
        }
        if (!TextUtils.isEmpty(priceOffer)) {
            val.put(StringDecoder.decode(""), priceOffer);
        }
        if (!TextUtils.isEmpty(subscribe)) {
            val.put(StringDecoder.decode(""), subscribe);
        }
        if (!TextUtils.isEmpty(appName)) {
            val.put(StringDecoder.decode(""), appName);
        }
        if (!TextUtils.isEmpty(callbackUrl)) {
            val.put(StringDecoder.decode(""), callbackUrl);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report custom event.
     *
     * @param context the context
     */
    public void reportCustom(
            Context context,
            String customParams,
            String titleParam,
            String screenParam,
            String eventParam,
            String bodyParam,
            String rewardParam) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(bodyParam)) {
            val.put(StringDecoder.decode(""), bodyParam);
        }
        if (!TextUtils.isEmpty(titleParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(titleParam));
        }
        if (!TextUtils.isEmpty(screenParam)) {
            val.put(StringDecoder.decode(""), screenParam);
        }
        if (!TextUtils.isEmpty(eventParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(eventParam));
        }
        if (!TextUtils.isEmpty(customParams)) {
            val.put(StringDecoder.decode(""), customParams);
        }
        if (!TextUtils.isEmpty(rewardParam)) {
            val.put(StringDecoder.decode(""), rewardParam);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report commerce event.
     *
     * @param context the context
     */
    public void reportCommerce(
            Context context,
            String currencyParam,
            String rewardParam,
            String scoreParam,
            String eventParam,
            String customParams,
            String resultParam) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(currencyParam)) {
            val.put(StringDecoder.decode(""), currencyParam);
        }
        if (!TextUtils.isEmpty(rewardParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(rewardParam));
        }
        if (!TextUtils.isEmpty(scoreParam)) {
            val.put(StringDecoder.decode(""), scoreParam);
        }
        if (!TextUtils.isEmpty(customParams)) {
            val.put(StringDecoder.decode(""), customParams);
        }
        if (!TextUtils.isEmpty(eventParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(eventParam));
        }
        if (!TextUtils.isEmpty(resultParam)) {
            val.put(StringDecoder.decode(""), resultParam);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report sale.
     *
     * @param context the context
     */
    public void reportSale(
            Context context,
            String checkParam,
            String freeForm,
            String backUrl,
            String stampParam,
            String userServer,
            String resultParam) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(checkParam)) {
            val.put(StringDecoder.decode(""), checkParam);
        }
        if (!TextUtils.isEmpty(freeForm)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(freeForm));
        }
        if (!TextUtils.isEmpty(backUrl)) {
            val.put(StringDecoder.decode(""), backUrl);
        }
        if (!TextUtils.isEmpty(userServer)) {
            val.put(StringDecoder.decode(""), userServer);
        }
        if (!TextUtils.isEmpty(stampParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(stampParam));
        }
        if (!TextUtils.isEmpty(resultParam)) {
            val.put(StringDecoder.decode(""), resultParam);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report refund.
     *
     * @param context the context
     */
    public void reportRefund(
            Context context,
            String refundParam,
            String visibleForm,
            String backUrl,
            String stampParam,
            String userServer,
            String scopeParam) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> val = new HashMap<String, String>();
        if (!TextUtils.isEmpty(refundParam)) {
            val.put(StringDecoder.decode(""), refundParam);
        }
        if (!TextUtils.isEmpty(visibleForm)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeValue(visibleForm));
        }
        if (!TextUtils.isEmpty(backUrl)) {
            val.put(StringDecoder.decode(""), backUrl);
        }
        if (!TextUtils.isEmpty(userServer)) {
            val.put(StringDecoder.decode(""), userServer);
        }
        if (!TextUtils.isEmpty(stampParam)) {
            val.put(StringDecoder.decode(""), KeyMapper.decodeKey(stampParam));
        }
        if (!TextUtils.isEmpty(scopeParam)) {
            val.put(StringDecoder.decode(""), scopeParam);
        }
        EventSender.send(context, StringDecoder.decode(""), val);
    }

    /**
     * Report triple.
     *
     * @param context - relevant context
     */
    public void reportTriple(Context context, String scope, String event, String result) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, result);
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple, alternative event.
     *
     * @param context - relevant context
     */
    public void reportTripleAlt(Context context, String scope, String event, String result) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, result);
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple with an additional text, cut when longer than 100 characters.
     *
     * @param context - relevant context
     * @param text additional text
     */
    public void reportTripleWithText(
            Context context, String scope, String event, String result, String text) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, result);
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 100) {
                params.put(StringDecoder.decode(""), text.substring(0, 100));
            } else {
                params.put(StringDecoder.decode(""), text);
            }
        }
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple, tagged event.
     *
     * @param context - relevant context
     */
    public void reportTripleTagged(Context context, String scope, String event, String tag) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, tag);
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple, extra event.
     *
     * @param context - relevant context
     */
    public void reportTripleExtra(Context context, String scope, String event, String prim) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, prim);
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple, count event.
     *
     * @param context - relevant context
     */
    public void reportTripleCount(Context context, String scope, String event, String val) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, val);
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple with an additional text, cut when longer than 100 characters.
     *
     * @param context - relevant context
     * @param text additional text
     */
    public void reportTripleCountText(
            Context context, String scope, String event, String value1, String text) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, value1);
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 100) {
                params.put(StringDecoder.decode(""), text.substring(0, 100));
            } else {
                params.put(StringDecoder.decode(""), text);
            }
        }
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report triple, summary event.
     *
     * @param context - relevant context
     */
    public void reportTripleSummary(Context context, String scope, String event, String last) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        putCommonFields(params, scope, event, last);
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report quad; the last two values are cut when longer than 100 characters.
     *
     * @param context - relevant context
     */
    public void reportQuad(
            Context context, String scope, String scopeData, String value, String event) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(scope)) {
            params.put(StringDecoder.decode(""), scope);
        }
        if (!TextUtils.isEmpty(scopeData)) {
            params.put(StringDecoder.decode(""), scopeData);
        }
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 100) {
                params.put(StringDecoder.decode(""), value.substring(0, 100));
            } else {
                params.put(StringDecoder.decode(""), value);
            }
        }
        if (!TextUtils.isEmpty(event)) {
            if (event.length() > 100) {
                params.put(StringDecoder.decode(""), event.substring(0, 100));
            } else {
                params.put(StringDecoder.decode(""), event);
            }
        }
        EventSender.send(context, StringDecoder.decode(""), params);
    }

    /**
     * Report an event with the given parameters.
     *
     * @param context - relevant context
     * @param event the event name
     * @param params the parameters
     */
    public void reportMap(Context context, String event, Map<String, String> params) {
        if (CacheConfig.debugEnabled) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        EventSender.send(context, event, params);
    }

    /**
     * Put common fields.
     *
     * @param params the params
     * @param scope the scope
     * @param event the event
     * @param last the last
     */
    private void putCommonFields(Map<String, String> params, String scope, String event, String last) {
        if (!TextUtils.isEmpty(scope)) {
            params.put(StringDecoder.decode(""), scope);
        }
        if (!TextUtils.isEmpty(event)) {
            params.put(StringDecoder.decode(""), event);
        }
        if (!TextUtils.isEmpty(last)) {
            params.put(StringDecoder.decode(""), last);
        }
    }
}
