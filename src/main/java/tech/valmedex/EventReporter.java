/*
 * Builds event JSON through EventBuilder and posts it to the configured event URL, or to a
 * built-in default when the config has none. All three report methods share postEvent. The body is
 * encoded by EventBuilder.encode and sent with headers marking it as JSON with aesgzip content
 * encoding. Responses of 500 and up, and failures reported as -1, store the raw JSON in
 * TrackerCache for a later resend; any other failure is dropped.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.ads.NathAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class EventReporter {

   public static void reportTimedEvent(final Context context, final int type, final String extra, final long extraLong, final AdRequest2 adRequest) {
      JSONObject json = EventBuilder.build(context, type, extra, extraLong, adRequest);
      postEvent(context, json);
   }
   public static void reportEvent(Context context, int type, String extra, AdRequest2 adRequest) {
      JSONObject json = EventBuilder.build(context, type, extra, adRequest);
      postEvent(context, json);
   }

   public static void reportEventWithExtras(Context context, Map<String, Object> extras, AdRequest2 adRequest) {
      JSONObject json = EventBuilder.build(context, extras, adRequest);
      postEvent(context, json);
   }

   private static void postEvent(final Context context, final JSONObject json) {
      String url = ConfigReader.getInstance().get(context, "event_url");
      if(TextUtils.isEmpty(url)) {
         url = "";
      }
      url = TextUtils.isEmpty(url) ? "http://sdkevent.adsdk.example/v3/sdkevent" : url;
      HttpRequest.send(url, getEventHeaders(), EventBuilder.encode(context, json), new HttpRequest.ResponseCallback() {
         @Override
         public final void onSuccess(String response) {
         }

         @Override
         public final void onFail(int errorCode) {
            // server errors and network failures are cached for a later retry
            if (errorCode >= 500 || errorCode == -1) {
               // A null context falls back to the SDK-wide context, so the cache can still be
               // reached.
               if (context != null) {
                  TrackerCache.getInstance(context).cacheEvent(json.toString());
                  return;
               }

               TrackerCache.getInstance(NathAds.getContext()).cacheEvent(json.toString());
            }

         }
      });
   }

   /**
    * A new map is returned on each call. TrackerCache.resend uses it too, so resent events carry
    * the same headers as first sends.
    */
   public static Map<String, String> getEventHeaders() {
      Map<String, String> headers = new HashMap<String, String>();
      headers.put("Content-Type", "application/json");
      headers.put("x-ssp-ce", "aesgzip");
      return headers;
   }
}
