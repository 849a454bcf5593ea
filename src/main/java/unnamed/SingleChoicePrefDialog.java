/*
 * Replaces the list preference's dialog with a single-choice dialog from DialogBuilders, with the
 * current value's entry preselected and only a Cancel button.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

public final class SingleChoicePrefDialog extends ListPreferenceDialogFragmentCompat {
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final ListPreference listPreference = (ListPreference) this.getPreference();
        final CharSequence[] entries = listPreference.getEntries();
        final CharSequence[] entryValues = listPreference.getEntryValues();
        // findIndexOfValue returns -1 when the value is null or not among the entry values, and
        // the dialog then starts with no item checked.
        final int checkedIndex = listPreference.findIndexOfValue(listPreference.getValue());
        // Taps on items go to PrefDialogClickListener together with the entry values; the dialog
        // has no positive button.
        return DialogBuilders.createDialogBuilder(this.requireContext()).setTitle(listPreference.getTitle()).setSingleChoiceItems(entries, checkedIndex, new PrefDialogClickListener(1, entryValues, listPreference)).setNegativeButton(android.R.string.cancel, null).create();
    }
}
