/*
 * Singleton that saves failed track URLs and event JSON as files under the app's files directory
 * and sends them again later. cacheTrack and cacheEvent each write one file into nath_track_cache
 * or nath_event_cache. resend reads each file back and sends it, and the Resent callback deletes a
 * file only after a successful send. All file and resend work runs on a cached thread pool, off
 * the calling thread.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackerCache {
   private static TrackerCache instance;
   private final String tag = "TrackerCache";
   private final String trackDirName = "nath_track_cache";
   private final String trackFilePrefix = "nath_track_";
   public File trackDir;
   private final String eventDirName = "nath_event_cache";
   private final String eventFilePrefix = "nath_event_";
   public File eventDir;
   private Context context;
   private ExecutorService executor;

   /**
    * The context passed on the first call is kept for the life of the process; contexts passed
    * later are ignored.
    */
   public static TrackerCache getInstance(Context context) {
      if (instance == null) {
         synchronized(TrackerCache.class) {
            if (instance == null) {
               instance = new TrackerCache(context);
            }
         }
      }

      return instance;
   }

   private TrackerCache(Context context) {
      this.context = context;
      // Both cache directories are created up front, so the later writes and listFiles calls find
      // them.
      String trackPath = this.context.getFilesDir().getAbsolutePath().concat(File.separator).concat("nath_track_cache");
      this.trackDir = new File(trackPath);
      if (!this.trackDir.exists()) {
         this.trackDir.mkdirs();
      }

      String eventPath = this.context.getFilesDir().getAbsolutePath().concat(File.separator).concat("nath_event_cache");
      this.eventDir = new File(eventPath);
      if (!this.eventDir.exists()) {
         this.eventDir.mkdirs();
      }

      this.executor = Executors.newCachedThreadPool();
   }

   public final void cacheTrack(String url) {
      if (TextUtils.isEmpty(url)) {
         return;
      }
      this.executor.execute(new Runnable() {
         @Override
         public final void run() {
            try {
               // Names take the form nath_track_<hash>_<millis>. The time part stops a URL that
               // fails twice from overwriting its earlier file.
               String fileName = "nath_track_".concat(String.valueOf(url.hashCode())).concat("_").concat(String.valueOf(System.currentTimeMillis()));
               DebugLog.debug("TrackerCache", "the filename is " + fileName);
               TrackFileWriter.write(url, trackDir, fileName);
            } catch (Exception | Error e) {
               e.printStackTrace();
            }

         }
      });
   }

   /**
    * Deletion runs on the executor; a file that is already gone is ignored.
    */
   public final void deleteTrackFile(final CacheEntry entry) {
      this.executor.execute(new Runnable() {
         @Override
         public final void run() {
            try {
               File f = new File(trackDir, entry.fileName);
               if (f.exists()) {
                  f.delete();
               }
            } catch (Exception | Error e) {
               e.printStackTrace();
            }

         }
      });
   }

   public final void deleteEventFile(final CacheEntry entry) {
      this.executor.execute(new Runnable() {
         @Override
         public final void run() {
            try {
               File f = new File(eventDir, entry.fileName);
               if (f.exists()) {
                  f.delete();
               }
            } catch (Exception | Error e) {
               e.printStackTrace();
            }

         }
      });
   }

   public final void cacheEvent(final String json) {
      if (!TextUtils.isEmpty(json)) {
         this.executor.execute(new Runnable() {
            @Override
            public final void run() {
               try {
                  String fileName = "nath_event_".concat(String.valueOf(json.hashCode())).concat("_").concat(String.valueOf(System.currentTimeMillis()));
                  DebugLog.debug("TrackerCache", "the filename is " + fileName);
                  TrackFileWriter.write(json, eventDir, fileName);
               } catch (Exception | Error e) {
                  e.printStackTrace();
               }

            }
         });
      }
   }

   /**
    * Sends again every cached track URL and event; each entry is deleted once its server took it.
    */
   public final void resend() {
      this.executor.execute(new Runnable() {
         @Override
         public final void run() {
            // Track files hold the URL itself, which is sent again as a plain request.
            File[] tracks = trackDir.listFiles(new TrackFileFilter(TrackerCache.this));
            for (int i = 0; tracks != null && i < tracks.length; i++) {
               final CacheEntry entry = read(tracks[i]);
               if (entry != null) {
                  HttpRequest.send(entry.url, null, new Resent(entry, false));
               }
            }
            // Events are resent only when the config has an event URL. Unlike EventReporter, no
            // default URL is used, so without a configured URL cached events stay on disk.
            String eventUrl = ConfigReader.getInstance().get(context, "event_url");
            File[] events = eventDir.listFiles(new EventFileFilter(TrackerCache.this));
            for (int i = 0; !TextUtils.isEmpty(eventUrl) && events != null && i < events.length; i++) {
               CacheEntry entry = read(events[i]);
               try {
                  // Unreadable files are skipped. Text that is not valid JSON throws and is
                  // logged, and that file stays on disk.
                  if (entry == null) continue;
                  // An event entry keeps the raw JSON in its url field, which is encoded here the
                  // same way as on a first send.
                  byte[] body = EventBuilder.encode(context, new org.json.JSONObject(entry.url));
                  HttpRequest.send(eventUrl, EventReporter.getEventHeaders(), body, new Resent(entry, true));
               } catch (Exception e) {
                  DebugLog.error("TrackerCache", e);
               }
            }
         }
      });
   }

   /**
    * Reads the whole file as UTF-8 into an entry with the file's name. Any read error is logged
    * and returns null, so the caller skips that file.
    */
   private static CacheEntry read(File file) {
      try {
         CacheEntry entry = new CacheEntry();
         byte[] data = new byte[(int) file.length()];
         try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
            in.readFully(data);
         }
         entry.url = new String(data, "UTF-8");
         entry.fileName = file.getName();
         return entry;
      } catch (Exception e) {
         DebugLog.error("TrackerCache", e);
         return null;
      }
   }

   /**
    * Deletes the resent entry's file on success. On failure the file is kept, so the next resend
    * call tries it again.
    */
   private final class Resent implements HttpRequest.ResponseCallback {
      private final CacheEntry entry;
      private final boolean event;

      Resent(CacheEntry entry, boolean event) {
         this.entry = entry;
         this.event = event;
      }

      @Override
      public final void onSuccess(String response) {
         if (event) {
            deleteEventFile(entry);
         } else {
            deleteTrackFile(entry);
         }
      }

      @Override
      public final void onFail(int errorCode) {
      }
   }

   /**
    * url holds the track URL or, for events, the JSON text; fileName is the file's name inside its
    * cache directory.
    */
   public static final class CacheEntry {
      public String url;
      public String fileName;
   }
}
