/*
 * Filename filter that accepts only cached track files, by their nath_track_ prefix. The stored
 * cache reference is not read by accept.
 */
package tech.valmedex;

import java.io.File;
import java.io.FilenameFilter;

public final class TrackFileFilter implements FilenameFilter {
   final TrackerCache cache;
   public TrackFileFilter(TrackerCache cache) {
      this.cache = cache;
   }

   @Override
   public final boolean accept(File dir, String name) {
      return name.startsWith("nath_track_");
   }
}
