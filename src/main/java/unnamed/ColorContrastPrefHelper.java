/*
 * Wires the bl_color_contrast list preference. When ContrastSupport.available is set, it registers
 * a preference listener, hides the preference while sys_colors is on, shows the stored contrast as
 * its summary and recreates the activity on each change. Otherwise it hides the preference and
 * hands it to onDependencyDisabled.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

public final class ColorContrastPrefHelper {
	public final ListPreference colorContrastPref;
	public final SharedPreferences prefs;
	public final SysColorsPrefListener prefListener;
	public boolean listening;

	public ColorContrastPrefHelper(FragmentActivity activity, PreferenceManager prefMgr, DispatchAction onDependencyDisabled) {
		colorContrastPref = prefMgr.findPreference("bl_color_contrast");
		prefs = prefMgr.getSharedPreferences();
		prefListener = new SysColorsPrefListener(this);

		// Without both the preferences and the preference nothing is set up, and listening stays
		// false.
		if (null != prefs && null != colorContrastPref) {
			if (ContrastSupport.available) {
				prefs.registerOnSharedPreferenceChangeListener(prefListener);
				listening = true;

				boolean sysColors = prefs.getBoolean("sys_colors", false);
				if (null != colorContrastPref) {
					colorContrastPref.setVisible(!sysColors);
				}

				String contrast = "system_default";
				if (null != prefs) {
					String stored = prefs.getString("bl_color_contrast", "system_default");
					if (null != stored) {
						contrast = stored;
					}
				}
				applyContrast(colorContrastPref, contrast);
				// Returning true lets the new value be saved even when it is not a String.
				colorContrastPref.setOnPreferenceChangeListener((preference, newValue) -> {
					if (newValue instanceof String) {
						applyContrast(preference, (String) newValue);
						activity.recreate();
					}
					return true;
				});
			} else {
				colorContrastPref.setVisible(false);
				onDependencyDisabled.invoke(colorContrastPref);
			}
		}
	}

	public static void applyContrast(Preference contrastPref, String value) {
		// An unknown value gives index -1 and falls back to the first summary, so a value missing
		// from the keys shows values[0].
		int index = ArraysKt.indexOf((String[]) keysLazy.getValue(), value);
		contrastPref.setSummary(((String[]) valuesLazy.getValue())[(index < 0) ? 0 : index]);
	}


	/**
	 * The two arrays are matched by position: keysLazy holds stored values and valuesLazy the
	 * summaries shown for them.
	 */
	public static final SynchronizedLazy valuesLazy = new SynchronizedLazy(new LazyConfigProvider(11));
	public static final SynchronizedLazy keysLazy = new SynchronizedLazy(new LazyConfigProvider(12));
}
