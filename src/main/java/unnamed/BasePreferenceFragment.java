/*
 * Preference screen base that replaces the library's preference dialogs. When a theme boolean is
 * set, text, single-choice and multi-select preferences get this package's own dialog fragments.
 * Otherwise, and for other preference types, WidgetUpdater.createPreferenceFragment supplies one,
 * and a null result falls back to the superclass dialog. The chosen fragment receives the
 * preference key under "key", targets this fragment, and is shown under the library's dialog tag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.resources.MaterialAttributes;

import java.util.LinkedHashMap;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";
    public static final LinkedHashMap dialogFragments = new LinkedHashMap();

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        Fragment one = this;
        while (one != null) {
            one = one.getParentFragment();
        }
        // A fragment already under this tag means a dialog is open, so a second one is not
        // stacked.
        if (getParentFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
            return;
        }
        final Context context = requireContext();
        int[] attrs = ThemeAttributes.attrValueHolder;
        Fragment fragment;
        if (MaterialAttributes.resolveBoolean(context, 2130969380, false)) {
            if (preference instanceof EditTextPreference) {
                fragment = new EditTextPreferenceDialog();
            } else if (preference instanceof ListPreference) {
                fragment = new SingleChoicePrefDialog();
            } else if (preference instanceof MultiSelectListPreference) {
                fragment = new MultiSelectPrefDialog();
            } else {
                // Other preference types try createPreferenceFragment; null means the superclass
                // handles the preference.
                fragment = WidgetUpdater.createPreferenceFragment(preference);
                if (fragment == null) {
                    super.onDisplayPreferenceDialog(preference);
                    return;
                }
            }
        } else {
            fragment = WidgetUpdater.createPreferenceFragment(preference);
            if (fragment == null) {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
        }
        String key = preference.getKey();
        // Any exception while attaching the fragment is swallowed, and no dialog appears.
        try {
            final Bundle args = new Bundle();
            args.putString("key", key);
            fragment.setArguments(args);
            fragment.setTargetFragment(this, 0);
            FragmentManager fm = getParentFragmentManager();
            // DialogFragment instances use show(); any other fragment is added without a container
            // under the same tag, so the tag check above still finds it.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).show(fm, DIALOG_FRAGMENT_TAG);
            } else {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(fragment, DIALOG_FRAGMENT_TAG);
                ft.commit();
            }
        } catch (Exception ignored) {
            return;
        }
    }
}
