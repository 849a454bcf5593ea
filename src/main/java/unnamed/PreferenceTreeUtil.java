/*
 * Walks a preference tree depth-first. The updater gets each preference with its index in its own
 * group and its depth, counted from the depth passed in. A nested group is entered right after it
 * is reported, except a PreferenceScreen, which is reported but not entered.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

public abstract class PreferenceTreeUtil {
    public static final String PREFERENCE_KEY = PreferenceTreeUtil.class.getName().concat(".psk");

    public static final void forEachPreference(PreferenceTreeUpdater docsUi, PreferenceGroup preferenceGroup, int i) {
        int count = preferenceGroup.getPreferenceCount();
        for (int i3 = 0; i3 < count; i3++) {
            Preference preference = preferenceGroup.getPreference(i3);
            docsUi.invoke(preference, i3, i);
            if ((preference instanceof PreferenceGroup) && !(preference instanceof PreferenceScreen)) {
                forEachPreference(docsUi, (PreferenceGroup) preference, i + 1);
            }
        }
    }
}
