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
               String fileName = "nath_track_".concat(String.valueOf(url.hashCode())).concat("_").concat(String.valueOf(System.currentTimeMillis()));
               Logger3.log("TrackerCache", "the filename is " + fileName);
               TrackFileWriter.write(url, trackDir, fileName);
            } catch (Exception | Error e) {
               e.printStackTrace();
            }

         }
      });
   }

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
                  Logger3.log("TrackerCache", "the filename is " + fileName);
                  TrackFileWriter.write(json, eventDir, fileName);
               } catch (Exception | Error e) {
                  e.printStackTrace();
               }

            }
         });
      }
   }

   public static final class CacheEntry {
      public String url;
      public String fileName;
   }
}
