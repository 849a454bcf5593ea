/*
 * Lets one FilenameFilter class stand for two Crashlytics report predicates: kind 0 selects
 * CrashlyticsReportPersistence.case_ and any other kind 虆, each called with the directory and the
 * file name.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashReportFileFilter implements FilenameFilter {
   @Override
   public final boolean accept(File file, String fileName) {
      switch (kind) {
         case 0:
            return CrashlyticsReportPersistence.case_(file, fileName);
         default:
            return CrashlyticsReportPersistence.虆(file, fileName);
      }
   }

   public final int kind;

   public CrashReportFileFilter(int kind) {
      this.kind = kind;
   }
}
