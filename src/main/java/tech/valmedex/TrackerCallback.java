/*
 * Response callback for one track URL sent by TrackerHelper. Success is only logged. A status of
 * 500 or higher, or a -1 failure, stores the URL in TrackerCache for a later resend, using the
 * SDK-wide context when none was given.
 */
package tech.valmedex;

import android.content.Context;

import com.obtador.ads.NathAds;

final class TrackerCallback implements HttpRequest.ResponseCallback {
      final Context context;
      final String url;

      TrackerCallback(Context context, String url) {
         this.context = context;
         this.url = url;
      }

      @Override
      public final void onSuccess(String response) {
         DebugLog.debug("VastTrackerHelper", "send track url ok");
      }

      @Override
      public final void onFail(int errorCode) {
         DebugLog.debug("VastTrackerHelper", "the error code is " + errorCode);
         // Other failure codes, such as 4xx responses, are dropped without caching.
         if (errorCode >= 500 || errorCode == -1) {
            if (this.context != null) {
               TrackerCache.getInstance(this.context).cacheTrack(this.url);
               return;
            }

            TrackerCache.getInstance(NathAds.getContext()).cacheTrack(this.url);
         }

      }
   }
