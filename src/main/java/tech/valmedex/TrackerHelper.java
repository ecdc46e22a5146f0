/*
 * Sends each non-empty URL in the list as its own request, each with its own TrackerCallback so
 * failures are cached per URL. A null list sends nothing.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class TrackerHelper {

   public static void sendTrackUrls(Context context, List<String> trackerList) {
      if (trackerList != null) {
         for (String tracker : trackerList) {
            if (!TextUtils.isEmpty(tracker) && !TextUtils.isEmpty(tracker)) {
               DebugLog.debug("VastTrackerHelper", "the url is " + tracker);
               HttpRequest.send(tracker, null, new TrackerCallback(context, tracker));
            }
         }
      }
   }
}
