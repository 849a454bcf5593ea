/*
 * On dismissal, stops the owner's preview ringtone if one is set, then forwards the dismissal to
 * the owner, so the preview is stopped before the owner's own handling runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.Ringtone;

public final class RingtoneDismissListener implements DialogInterface.OnDismissListener {
   public final RingtonePreferenceDialog owner;

   public RingtoneDismissListener(RingtonePreferenceDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      RingtonePreferenceDialog owner = this.owner;
      Ringtone previewRingtone = owner.previewRingtone;
      if (previewRingtone != null) {
         previewRingtone.stop();
      }

      owner.onDismiss(dialog);
   }
}
