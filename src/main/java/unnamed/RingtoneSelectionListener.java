/*
 * Handles a row click in the ringtone list: it stores the row as the dialog's selection, stops any
 * preview, and plays the clicked row's ringtone. The optional default and silent rows come first,
 * so rows after them are shifted by how many are shown.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Row click in RingtonePreferenceDialog: remembers the row and plays it as a preview. The
 * "default" row plays the default ringtone, the "silent" row plays nothing.
 */
public final class RingtoneSelectionListener implements DialogInterface.OnClickListener {
    public final RingtonePreferenceDialog dialog;
    public final boolean showDefault;
    public final boolean showSilent;
    public final Context context;
    public final Uri defaultUri;

    public RingtoneSelectionListener(RingtonePreferenceDialog dialog, boolean showDefault, boolean showSilent, Context context, Uri defaultUri) {
        this.dialog = dialog;
        this.showDefault = showDefault;
        this.showSilent = showSilent;
        this.context = context;
        this.defaultUri = defaultUri;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RingtonePreferenceDialog owner = this.dialog;
        owner.selectedIndex = which;
        owner.stopRingtone();
        // Each optional row counts as one. With both shown, row 0 is default, row 1 silent, and
        // row 3 maps to the ringtone manager's entry 1.
        int defaultRows = showDefault ? 1 : 0;
        int silentRows = showSilent ? 1 : 0;
        Ringtone ringtone;
        if (defaultRows != 0 && which == 0) {
            ringtone = defaultUri == null ? null : RingtoneManager.getRingtone(context, defaultUri);
        } else if (silentRows != 0 && which == defaultRows) {
            ringtone = null;
        } else {
            ringtone = owner.ringtoneManager.getRingtone(which - defaultRows - silentRows);
        }
        owner.previewRingtone = ringtone;
        // Playback errors are swallowed, so a ringtone that cannot play stays selected with no
        // sound.
        if (ringtone != null) {
            try {
                ringtone.play();
            } catch (Exception ignored) {
            }
        }
    }
}
