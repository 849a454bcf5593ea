package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Headless fragment added when root access is switched on: asks su for root once, off the main
 * thread. A refusal switches the setting off again and says so; either way the fragment removes
 * itself.
 */
public final class RootAccessFragment extends Fragment {
    public boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (started) {
            return;
        }
        started = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final boolean granted = RootUtils.ensureRootUid(new StringBuilder());
            handler.post(() -> onRootChecked(granted));
        }, "RootAccessCheck").start();
    }

    public void onRootChecked(boolean granted) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!granted) {
            Preference pref = activity instanceof PrefWnd
                    ? ((PrefWnd) activity).prefsHelper.getPrefFragment().getPreferenceManager().findPreference("root_access")
                    : null;
            if (pref instanceof TwoStatePreference) {
                ((TwoStatePreference) pref).setChecked(false);
            } else {
                SettingsFragment.getAppPreferences(activity).edit().putBoolean("root_access", false).apply();
            }
            DialogUtils.showMessage(activity, null, getString(R.string.root_access_denied));
        }
        AppUtils.commitSafely(activity, getParentFragmentManager().beginTransaction().remove(this));
    }
}
