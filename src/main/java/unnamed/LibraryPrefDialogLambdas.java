/*
 * An androidx.preference lambda that R8 merged into PrefDialogClickListener (its kind 2) and that no app
 * code creates: the multi-select list preference dialog's apply step. It reads the package-private
 * mPreferenceChanged/mNewValues of the served preference 1.2.1's MultiSelectListPreferenceDialogFragmentCompat,
 * so the build leaves this file out; the served library does this work itself.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.preference.MultiSelectListPreference;

import java.util.LinkedHashSet;

public final class LibraryPrefDialogLambdas implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object view;
    public final Object preference;

    public LibraryPrefDialogLambdas(int kind, Object view, Object preference) {
        this.kind = kind;
        this.view = view;
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2:
                MultiSelectPrefDialogFragment multiSelectDialog = (MultiSelectPrefDialogFragment) this.view;
                MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) this.preference;
                // Applied only when the dialog recorded a change and case_ accepts the new set.
                boolean changed = multiSelectDialog.preferenceChanged;
                LinkedHashSet linkedHashSet = multiSelectDialog.newValues;
                if (changed && multiSelectListPreference.case_(linkedHashSet)) {
                    multiSelectListPreference.讌(linkedHashSet);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
