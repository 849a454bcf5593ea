/*
 * Dialog page whose OK button opens system storage settings. openStorageSettings tries the
 * internal storage settings screen found by findStorageSettingsIntent, then falls back to the
 * memory card settings screen. It shows a toast and returns true when either screen starts, and
 * false only when both fail.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;

public class StorageSettingsDialogFrg extends BaseWizardPage {
   public static final int DEFAULT_FLAG = 0;

   public static boolean openStorageSettings(FragmentActivity activity) {
      try {
         Intent intent = findStorageSettingsIntent(activity);
         if(intent == null) {
            // An unresolvable intent is turned into the same exception as a failed start, so both
            // cases take the same fallback.
            throw new ActivityNotFoundException();
         }

         intent.addFlags(268435456);
         // A negative request code means no result is delivered back to the activity.
         activity.startActivityForResult(intent, -1);
      } catch (ActivityNotFoundException e) {
         // Fall back to the memory card settings screen.
         try {
            Intent intent = new Intent("android.settings.MEMORY_CARD_SETTINGS");
            intent.addFlags(268435456);
            activity.startActivityForResult(intent, -1);
         } catch (ActivityNotFoundException e1) {
            return false;
         }
      }

      // Reached only after one of the two screens started.
      PersistentToastSrvc.showToast(activity, activity.getString(2131886358));
      return true;
   }

   public static Intent findStorageSettingsIntent(FragmentActivity activity) {
      PackageManager packageManager = activity.getPackageManager();
      Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
      // resolveActivity returns null when no installed activity handles this action.
      if(packageManager.resolveActivity(intent, 0) == null) {
         return null;
      }

      return intent;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      // Cancel only dismisses the dialog. OK opens the storage settings.
      AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(activity).setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> openStorageSettings(activity));
      // The tag, message and builder are passed before create, so the dialog returned below is
      // built from that builder.
      this.showDialogFragment(activity, "SysNotSupportClearAllCacheDlgFrg", builder, this.getString(2131886936), savedInstanceState);
      return builder.create();
   }
}
