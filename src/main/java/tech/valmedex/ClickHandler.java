/*
 * Carries out an ad click. After reporting event 370 it first tries the request's deep link, then,
 * by actionType, launches or downloads an app (1) or opens the landing page in WebViewActivity
 * (0). A deep-link attempt fires the open trackers before launching, the success trackers after a
 * launch that does not throw, and the fail trackers otherwise. Any successful launch returns at
 * once. For app ads a market URL leads to event 411, a launch of an installed package, or a
 * DownloadUtils download when AppInstallChecker allows it. Otherwise the method launches an
 * installed package or queues the landing URL as an APK download itself.
 */
package tech.valmedex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obtador.ads.core.download.DownloadUtils;
import com.obtador.ads.core.download.DownloadUtils$1;
import com.obtador.ads.core.webview.WebViewActivity;

import java.io.File;
import java.util.HashMap;

public final class ClickHandler {

   public static void handleClick(Context context, AdRequest2 adRequest) {
      DebugLog.debug("ClickHandler", "handleClick");
      EventReporter.reportEvent(context, 370, null, adRequest);
      if (adRequest.deepLink != null) {
         Intent intent;
         // For app ads the deep link is tried only when a package name is set and the package is
         // installed. An empty package name skips it without any tracker, while a package that is
         // not installed sends the fail trackers.
         if (adRequest.actionType == 1) {
            if (!TextUtils.isEmpty(adRequest.appInfo.packageName)) {
               if (PackageChecker.isInstalled(context, adRequest.appInfo.packageName)) {
                  intent = new Intent();
                  intent.setAction("android.intent.action.VIEW");
                  intent.setData(Uri.parse(adRequest.deepLink.url));
                  // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed to start an
                  // activity from a context that may not be an Activity.
                  intent.addFlags(268435456);
                  // The open trackers and event 480 fire only when some activity resolves the
                  // link, and they fire before the launch is attempted.
                  if (canResolveIntent(context, intent)) {
                     TrackerHelper.sendTrackUrls(context, adRequest.deepLink.openTracks);
                     EventReporter.reportEvent(context, 480, null, adRequest);

                     try {
                        context.startActivity(intent);
                        TrackerHelper.sendTrackUrls(context, adRequest.deepLink.successTracks);
                        return;
                     } catch (Exception e) {
                        // a failed launch is reported through the fail trackers below
                     }
                  }

                  // Reached when no activity resolves the link or startActivity threw. Control
                  // then falls through to the actionType handling below.
                  TrackerHelper.sendTrackUrls(context, adRequest.deepLink.failTracks);
               } else {
                  TrackerHelper.sendTrackUrls(context, adRequest.deepLink.failTracks);
               }
            }
         } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(adRequest.deepLink.url));
            intent.addFlags(268435456);
            if (canResolveIntent(context, intent)) {
               TrackerHelper.sendTrackUrls(context, adRequest.deepLink.openTracks);
               EventReporter.reportEvent(context, 480, null, adRequest);

               try {
                  context.startActivity(intent);
                  TrackerHelper.sendTrackUrls(context, adRequest.deepLink.successTracks);
                  return;
               } catch (Exception e) {
                  // a failed launch is reported through the fail trackers below
               }
            }

            TrackerHelper.sendTrackUrls(context, adRequest.deepLink.failTracks);
         }
      }

      if (adRequest.actionType == 1) {
         String marketUrl = adRequest.marketUrl;
         if (!TextUtils.isEmpty(marketUrl)) {
            // An installed package is launched directly. A null launch intent throws inside the
            // try and falls through to the install check.
            EventReporter.reportEvent(context, 411, null, adRequest);
            String packageName = adRequest.appInfo.packageName;
            if (!TextUtils.isEmpty(packageName) && PackageChecker.isInstalled(context, packageName)) {
               try {
                  Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(adRequest.appInfo.packageName);
                  launchIntent.setFlags(268435456);
                  context.startActivity(launchIntent);
                  EventReporter.reportEvent(context, 480, null, adRequest);
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // When installation is allowed the method returns here, even if landingUrl is empty
            // and nothing is downloaded.
            if (AppInstallChecker.canInstall(context, marketUrl, packageName)) {
               EventReporter.reportEvent(context, 412, null, adRequest);
               if (!TextUtils.isEmpty(adRequest.landingUrl)) {
                  DownloadUtils downloadUtils = DownloadUtils.l();
                  downloadUtils.l(context);
                  // The file name falls back from app name to package name to the current time in
                  // ms. getName drops any path part, so an app name "a/b" becomes "b.apk".
                  String fileName = String.valueOf(System.currentTimeMillis());
                  if (!TextUtils.isEmpty(adRequest.appInfo.appName)) {
                     fileName = adRequest.appInfo.appName;
                  } else if (!TextUtils.isEmpty(adRequest.appInfo.packageName)) {
                     fileName = adRequest.appInfo.packageName;
                  }

                  fileName = new File(fileName).getName() + ".apk";
                  downloadUtils.l(downloadUtils.c(fileName), new DownloadCallback(context, adRequest));
                  downloadUtils.u(downloadUtils.c(fileName));
               }

               return;
            }
         }

         // Reached when the market URL is empty or installation was not allowed. An installed
         // package is launched here, and the download below is skipped.
         if (PackageChecker.isInstalled(context, adRequest.appInfo.packageName)) {
            try {
               Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(adRequest.appInfo.packageName);
               launchIntent.setFlags(268435456);
               context.startActivity(launchIntent);
               EventReporter.reportEvent(context, 480, null, adRequest);
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         String downloadUrl = adRequest.landingUrl;
         if (!TextUtils.isEmpty(downloadUrl)) {
            DownloadUtils downloadUtils = DownloadUtils.l();
            downloadUtils.l(context);
            String fileName = String.valueOf(System.currentTimeMillis());
            if (!TextUtils.isEmpty(adRequest.appInfo.appName)) {
               fileName = adRequest.appInfo.appName;
            } else if (!TextUtils.isEmpty(adRequest.appInfo.packageName)) {
               fileName = adRequest.appInfo.packageName;
            }

            fileName = new File(fileName).getName() + ".apk";
            downloadUtils.l(downloadUtils.c(fileName), new DownloadCallback(context, adRequest));
            // The APK goes into the adxdownload directory under the app's external files
            // directory, and its absolute path is the key in the map d of queued downloads.
            File apkFile = new File(downloadUtils.l.getExternalFilesDir("adxdownload"), fileName);
            String apkPath = apkFile.getAbsolutePath();
            DownloadListenerWrapper downloadListener = downloadUtils.l(apkPath);
            // A path already in d means this APK is already queued, so the listener is only told
            // it is running and nothing new is queued.
            if (downloadUtils.d.containsKey(apkPath)) {
               if (downloadListener != null) {
                  downloadListener.onRunning();
               }
               return;
            }

            // An existing file that passes DownloadUtils.l is not downloaded again. When t returns
            // false the listener gets install_exist and d is called with the path.
            if (apkFile.exists() && DownloadUtils.l(downloadUtils.l, apkFile)) {
               if (!downloadUtils.t(apkPath)) {
                  if (downloadListener != null) {
                     downloadListener.onError("install_exist");
                  }

                  downloadUtils.d(apkPath);
                  return;
               }
            } else {
               // The file is removed before a fresh download is queued to the same path.
               apkFile.delete();
               Uri sourceUri = Uri.parse(downloadUrl);
               Uri destinationUri = Uri.fromFile(apkFile);
               DownloadManagerHolder holder = DownloadManagerHolder.getInstance();
               Context appContext = downloadUtils.l;
               // The shared holder is set up on first use; enabled makes later calls reuse its
               // queue and retry policy.
               if (!holder.enabled) {
                  holder.appContext = appContext.getApplicationContext();
                  holder.priorities = new HashMap<>();
                  holder.downloadManager = new DownloadRequestQueue((char)0);
                  holder.retryPolicy = new DownloadRetryPolicy();
                  holder.enabled = true;
               }

               DownloadRequest request = new DownloadRequest(sourceUri);
               request.uri = destinationUri;
               request.priority = DownloadRequest.DownloadPriority.NORMAL;
               holder = DownloadManagerHolder.getInstance();
               // A new retry policy is used when the holder has none.
               request.retryPolicy = holder.retryPolicy == null ? new DownloadRetryPolicy() : holder.retryPolicy;
               request.filePath = apkPath;
               request.listener = new DownloadUtils$1(downloadUtils);
               DownloadRequestQueue requestQueue = null;
               holder = DownloadManagerHolder.getInstance();
               if (holder.downloadManager != null) {
                  requestQueue = holder.downloadManager;
               }

               if (requestQueue.requestQueue == null) {
                  throw new IllegalStateException("add(...) called on a released ThinDownloadManager.");
               }

               // The queue id is stored under the APK path, which is the entry the containsKey
               // check above looks for.
               int downloadId = requestQueue.requestQueue.add(request);
               downloadUtils.d.put(apkPath, (long) downloadId);
               if (downloadListener != null) {
                  downloadListener.onEnqueued();
               }
            }
         }
      } else if (adRequest.actionType == 0) {
         // The landing page opens in WebViewActivity with the whole request as the bid_info extra.
         // putExtra only accepts it if AdRequest2 is Serializable or Parcelable.
         EventReporter.reportEvent(context, 500, null, adRequest);
         Intent intent = new Intent();
         intent.setClass(context, WebViewActivity.class);
         intent.putExtra("bid_info", adRequest);
         intent.addFlags(268435456);
         context.startActivity(intent);
      }

   }

   /**
    * 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
    * category count, the same ones startActivity can reach.
    */
   private static boolean canResolveIntent(Context context, Intent intent) {
      return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
   }
}
