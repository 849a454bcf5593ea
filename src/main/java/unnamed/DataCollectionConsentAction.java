/*
 * Stores a user data-collection switch in a shared preference pool. Kind 0 writes the Boolean
 * under "udc" in the _Crashlytics entry and sets crash reporting to its opposite. Any other kind
 * writes it under "udrc" in the _RemoteConfig entry.
 */
package unnamed;

import android.content.Context;

public final class DataCollectionConsentAction implements SuspendInvoker {
   public final int kind;

   public DataCollectionConsentAction(int kind) {
      this.kind = kind;
   }

   public final Object invoke(Object receiver, Object value) {
      switch (this.kind) {
         case 0:
            Context context = (Context)receiver;
            boolean setting = AppLogger.toBooleanValue((Boolean)value);
            ScopedEntry prefs = DefaultPool.pool.getOrCreateEntry("_Crashlytics");
            PreferenceEditor editor = new PreferenceEditor(prefs);
            editor.putBoolean("udc", setting);
            editor.commitAsync(true);
            // Crash reporting ends up enabled only when the stored setting is false.
            AppStorageUtils.setCrashReportingEnabled(context, !setting);
            break;
         default:
            setting = AppLogger.toBooleanValue((Boolean)value);
            prefs = DefaultPool.pool.getOrCreateEntry("_RemoteConfig");
            editor = new PreferenceEditor(prefs);
            editor.putBoolean("udrc", setting);
            editor.commitAsync(true);
      }

      // Both kinds return null.
      return null;
   }

}
