package unnamed;

import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;

/**
 * The dialog of a MultiSelectListPreference under the app's own dialog theme; the choosing and
 * saving come from the library's dialog.
 */
public final class MultiSelectPrefDialog extends MultiSelectListPreferenceDialogFragmentCompat {
}
