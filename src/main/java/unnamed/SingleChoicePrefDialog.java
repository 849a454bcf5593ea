package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

public final class SingleChoicePrefDialog extends ListPreferenceDialogFragmentCompat {
    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final ListPreference listPreference = (ListPreference) this.齱();
        final CharSequence[] entries = listPreference.纈;
        final CharSequence[] entryValues = listPreference.ڢ;
        // entries and entryValues must stay parallel, because this index is found in entryValues
        // but marks a row in entries.
        final int checkedIndex = ArrayUtils.indexOf(listPreference.ل, entryValues);
        // Cancel has no listener. Selection handling goes to the click listener along with the
        // values and the preference.
        return DialogBuilders.createDialogBuilder(this.戄()).驖(listPreference.鑈).轝(entries, checkedIndex, new PrefDialogClickListener(1, entryValues, listPreference)).讂(android.R.string.cancel, null).case_();
    }
}
