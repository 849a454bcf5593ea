package unnamed;

import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Result of the notification check for a notification setting of PrefWnd: kind 0 is the
 * large-cache notification, any other kind the movable-app notification. Granted, the large-cache
 * check is scheduled and its check-hour row follows the switch; refused, the setting is switched off.
 */
public final class ViewCallback implements UnaryFunction {
    public final PrefWnd wnd;
    public final int kind;

    public ViewCallback(PrefWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object granted) {
        if (Boolean.TRUE.equals(granted)) {
            if (kind == 0) {
                wnd.prefsHelper.updateNotyIconDuringState();
                CacheCheckerWorker.launchCheck(wnd);
            }
            return UnitValue.INSTANCE;
        }
        String key = kind == 0 ? "noty_large_cache_enable" : "show_notification";
        SettingsFragment.getAppPreferences(wnd).edit().putBoolean(key, false).apply();
        TwoStatePreference pref = wnd.prefsHelper.getPrefFragment().getPreferenceManager().findPreference(key);
        if (pref != null) {
            pref.setChecked(false);
        }
        return UnitValue.INSTANCE;
    }
}
