/*
 * Builds three index-aligned arrays (locale tags, shown names and Locale objects) with slot 0 for
 * the system entry and slot i+1 for the i-th configured language, marks the saved choice, and
 * passes the arrays to LocalePickerClickListener, which acts on the index tapped.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.R;

import java.util.Locale;

/**
 * When the system manages the app's language (Android 13 and later, with the app's LocaleConfig),
 * opens the system's per-app language screen; otherwise shows the app's own language list, whose
 * first entry follows the system.
 */
public final class LanguageClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    public LanguageClickListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = this.settings.requireActivity();
        // Returning true marks the click handled, so the preference does nothing more on its own.
        if (ResourceUtils.isLocaleConfigured(activity)) {
            LocaleManager2.openAppLocaleSettings(activity);
            return true;
        }
        // names is indexed by the length of codes, so the two resource arrays must have matching
        // lengths and order.
        String[] codes = activity.getResources().getStringArray(R.array.locale_codes);
        String[] names = activity.getResources().getStringArray(R.array.locale_names);
        String[] tags = new String[codes.length + 1];
        String[] items = new String[codes.length + 1];
        Locale[] locales = new Locale[codes.length + 1];
        tags[0] = "";
        items[0] = activity.getString(R.string.sys_lang);
        locales[0] = LocaleManager2.getCurrentLocale();
        for (int i = 0; i < codes.length; i++) {
            tags[i + 1] = codes[i];
            items[i + 1] = names[i];
            // Locale.forLanguageTag expects hyphens, so a code such as "pt_BR" becomes "pt-BR".
            locales[i + 1] = Locale.forLanguageTag(codes[i].replace('_', '-'));
        }
        String saved = LocaleManager2.getSavedLocaleTag(activity);
        // The loop starts at 1, so the empty system tag is never compared; with no match, slot 0
        // (system) stays checked, and the first matching tag wins.
        int checked = 0;
        for (int i = 1; i < tags.length; i++) {
            if (LocaleManager2.localeTagsMatch(tags[i], saved)) {
                checked = i;
                break;
            }
        }
        LocaleManager2 localeManager = AppHolder.get().localeManager;
        // The cancel button has no listener and only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(preference.getTitle())
                .setSingleChoiceItems(items, checked,
                        new LocalePickerClickListener(localeManager, activity, locales, tags))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
