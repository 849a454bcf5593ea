/*
 * Handles a click on a settings preference. On Android 10 or later it opens the PrefWnd screen
 * with a source extra of 3. On older versions it asks RuntimePermissionsWnd to request read and
 * write external storage permissions.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

public final class StoragePermissionClickListener implements Preference.OnPreferenceClickListener {

   public final SettingsFragment host;

   public StoragePermissionClickListener(SettingsFragment host) {
      this.host = host;
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      // The host fragment's activity is the context for both branches.
      FragmentActivity activity = this.host.getActivity();
      if (DeviceCompatUtils.isAndroid10OrLater()) {
         boolean android10OrLater = DeviceCompatUtils.isAndroid10OrLater();
         if (!android10OrLater) {
            String extraKey = PrefWnd.componentExtra;
            if (!RuntimePermissionsWnd.areStoragePermissionsGranted(activity)) {
               return true;
            }
         }

         Intent intent = PrefWnd.createPrefIntent(activity);
         // The source value 3 is attached to the intent before the activity is started.
         intent.putExtra(PrefWnd.sourceExtra, 3);
         activity.startActivity(intent);
         return true;
      } else {
         String[] permissions = new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
         // The click counts as handled only when startRequestIfNeeded returns false; 8 and two
         // nulls are passed through unchanged.
         return !RuntimePermissionsWnd.startRequestIfNeeded(activity, null, 8, null, permissions);
      }
   }
}
