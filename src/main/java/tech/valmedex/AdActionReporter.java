/*
 * Static helpers that report an ad action and then open where it leads. Each method first reports
 * event 370. A 540 report follows only when a URL is actually handed to UrlOpener, while
 * reportDismiss follows with 550.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

public final class AdActionReporter {

   public static void openLandingPage(Context context, AdRequest2 adRequest) {
      EventReporter.reportEvent(context, 370, null, adRequest);
      // A null request or an empty landing URL stops after the 370 report. Here 540 is reported
      // before the page is opened, not after.
      if (adRequest != null && !TextUtils.isEmpty(adRequest.landingUrl)) {
         EventReporter.reportEvent(context, 540, null, adRequest);
         UrlOpener.open(context, adRequest.landingUrl);
      }
   }

   public static void openAppOrLanding(Context context, AdRequest2 adRequest) {
      EventReporter.reportEvent(context, 370, null, adRequest);
      // A null parse result ends the method with only the 370 report sent.
      AdData adData = AdDataParser.parse(context, adRequest);
      if (adData != null) {
         // The deep link is used only if it is non-empty and UrlOpener says it can open it.
         // Otherwise the fallback URL is used, and with neither set nothing opens and no 540 is
         // sent.
         if (!TextUtils.isEmpty(adData.deepLink) && UrlOpener.canOpen(adData.deepLink)) {
            UrlOpener.open(context, adData.deepLink);
            EventReporter.reportEvent(context, 540, null, adRequest);
         } else if (!TextUtils.isEmpty(adData.fallbackUrl)) {
            UrlOpener.open(context, adData.fallbackUrl);
            EventReporter.reportEvent(context, 540, null, adRequest);
         }
      }

   }

   public static void reportDismiss(Context context, AdRequest2 adRequest) {
      EventReporter.reportEvent(context, 370, null, adRequest);
      EventReporter.reportEvent(context, 550, null, adRequest);
   }
}
