/*
 * Shows a single-choice list for a ringtone preference: optional "default" and "silent" rows
 * followed by the system ringtones of the preference's type. When the dialog is confirmed, it
 * writes the chosen ringtone's Uri back. onPrepareDialogBuilder builds the merged cursor, the list
 * titles and the first selectedIndex; onDialogClosed maps selectedIndex back through the same row
 * offsets to a Uri and then closes the cursor. stopRingtone halts any preview on close and on
 * pause.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.lorsaza.gphone.base.preference.rt.RingtonePreferenceCompat;

public class RingtonePreferenceDialog extends PreferenceDialogFragmentCompat {
    public MergeCursor mergedCursor;
    public RingtoneManager ringtoneManager;
    public Ringtone previewRingtone;
    /**
     * Row index in the merged list, counting the extra rows; -1 means nothing is selected.
     */
    public int selectedIndex = -1;

    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        RingtonePreferenceCompat ringtonePreferenceCompat = (RingtonePreferenceCompat) getPreference();
        Uri ringtoneUri = ringtonePreferenceCompat.getRingtoneUri();
        RingtonePreferenceCompat ringtonePreferenceCompat2 = (RingtonePreferenceCompat) getPreference();
        this.ringtoneManager = new RingtoneManager(getContext());
        this.ringtoneManager.setType(ringtonePreferenceCompat2.ringtoneType);
        this.ringtoneManager.setStopPreviousRingtone(true);
        Cursor cursor = this.ringtoneManager.getCursor();
        // Takes the ringtone cursor's first two column names so the extra rows line up with it in
        // the MergeCursor; column 1 holds the titles.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{cursor.getColumnName(0), cursor.getColumnName(1)});
        int ringtoneType = ringtonePreferenceCompat2.ringtoneType;
        int defaultRows = ringtonePreferenceCompat2.showDefault ? 1 : 0;
        int silentRows = ringtonePreferenceCompat2.showSilent ? 1 : 0;
        // RingtoneManager types 2 (notification) and 4 (alarm) each get their own default label;
        // any other type gets a shared one.
        int defaultLabel = ringtoneType != 2 ? ringtoneType != 4 ? 2131886191 : 2131886189 : 2131886190;
        // Extra rows in front of the system ringtones: "default" (-2) and "silent" (-1).
        if (defaultRows != 0) {
            matrixCursor.addRow(new String[]{"-2", getString(defaultLabel)});
        }
        if (silentRows != 0) {
            matrixCursor.addRow(new String[]{"-1", getString(2131886192)});
        }
        // getRingtonePosition gives -1 when the Uri is not in the list, and a found position is
        // shifted past the extra rows. Example: with both extra rows shown and the ringtone at
        // position 3, selectedIndex becomes 5.
        this.selectedIndex = this.ringtoneManager.getRingtonePosition(ringtoneUri);
        if (this.selectedIndex >= 0) {
            this.selectedIndex = defaultRows + silentRows + this.selectedIndex;
        }
        // An unmatched Uri that is a system default Uri selects the default row, if that row is
        // shown.
        if (this.selectedIndex < 0 && defaultRows != 0 && RingtoneManager.getDefaultType(ringtoneUri) != -1) {
            this.selectedIndex = 0;
        }
        // Otherwise the silent row is selected, if shown: index 1 after a default row, else 0.
        if (this.selectedIndex < 0 && silentRows != 0) {
            this.selectedIndex = defaultRows;
        }
        // Closes the cursor from an earlier build before replacing it.
        MergeCursor mergeCursor = this.mergedCursor;
        if (mergeCursor != null) {
            mergeCursor.close();
        }
        this.mergedCursor = new MergeCursor(new Cursor[]{matrixCursor, cursor});
        Context context = getContext();
        int i8 = ringtonePreferenceCompat.ringtoneType;
        boolean z3 = ringtonePreferenceCompat.showDefault;
        boolean z4 = ringtonePreferenceCompat.showSilent;
        Uri defaultUri = z3 ? RingtoneManager.getDefaultUri(i8) : null;
        MergeCursor titlesCursor = this.mergedCursor;
        // Copies each row's title into an array indexed by row position for the adapter.
        String[] titles = new String[titlesCursor.getCount()];
        if (titlesCursor.moveToFirst()) {
            do {
                titles[titlesCursor.getPosition()] = titlesCursor.getString(1);
            } while (titlesCursor.moveToNext());
        }
        // Reads the single-choice item layout from the AlertDialog style, with 0 when the theme
        // sets none, and recycles the TypedArray right after.
        TypedArray typedArray = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.AlertDialog, 2130968651, 0);
        int itemLayout = typedArray.getResourceId(androidx.appcompat.R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        typedArray.recycle();
        builder.setSingleChoiceItems(new StableArrayAdapter(context, itemLayout, android.R.id.text1, titles), this.selectedIndex, new RingtoneSelectionListener(this, z3, z4, context, defaultUri));
        builder.setOnDismissListener(new RingtoneDismissListener(this));
        // The fragment handles both buttons, and the button pressed decides whether onDialogClosed
        // receives true.
        builder.setNegativeButton(android.R.string.cancel, this);
        builder.setPositiveButton(android.R.string.ok, this);
    }

    @Override
    public final void onDialogClosed(boolean z) {
        // The preview stops and is dropped whether or not the choice is kept.
        stopRingtone();
        this.previewRingtone = null;
        if (z && this.selectedIndex >= 0) {
            RingtonePreferenceCompat ringtonePreferenceCompat = (RingtonePreferenceCompat) getPreference();
            int defaultRows = ringtonePreferenceCompat.showDefault ? 1 : 0;
            int silentRows = ringtonePreferenceCompat.showSilent ? 1 : 0;
            Uri uri;
            // Reverses the row layout used when building: row 0 is the default row when it is
            // shown, the silent row comes after it or is row 0 on its own, and later rows are
            // system ringtones.
            if (defaultRows != 0 && this.selectedIndex == 0) {
                uri = RingtoneManager.getDefaultUri(ringtonePreferenceCompat.ringtoneType);
            } else if ((defaultRows != 0 && this.selectedIndex == 1 || defaultRows == 0 && this.selectedIndex == 0) && silentRows != 0) {
                uri = null;
            } else {
                // Removes the extra-row offset; for example, with both extra rows shown, index 5
                // gives ringtone position 3.
                uri = this.ringtoneManager.getRingtoneUri(this.selectedIndex - defaultRows - silentRows);
            }
            // The change listener sees an empty string for silent, and the Uri is stored only if
            // the listener accepts it.
            if (ringtonePreferenceCompat.callChangeListener(uri == null ? "" : uri.toString())) {
                ringtonePreferenceCompat.setRingtoneUri(uri, false);
            }
        }
        MergeCursor mergeCursor = this.mergedCursor;
        if (mergeCursor != null) {
            mergeCursor.close();
            this.mergedCursor = null;
        }
    }

    /**
     * The null checks let this run before the dialog has been built, as it can from onPause.
     */
    public final void stopRingtone() {
        Ringtone ringtone = this.previewRingtone;
        if (ringtone != null && ringtone.isPlaying()) {
            this.previewRingtone.stop();
        }
        RingtoneManager ringtoneManager2 = this.ringtoneManager;
        if (ringtoneManager2 != null) {
            ringtoneManager2.stopPreviousRingtone();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops any preview when the fragment leaves the foreground.
        stopRingtone();
    }
}
