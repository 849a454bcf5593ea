/*
 * Checks for root on a background thread and acts on the result on the main thread. startWork
 * hands execution to AsyncTask.THREAD_POOL_EXECUTOR. doInBackground returns null when no activity
 * is attached, and otherwise returns whether root was granted. onPostExecute acts on a false
 * result only when the host is a PrefWnd, then finds itself by tag in the activity's fragment
 * manager and commits a removal unless state is already saved.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Checks root access off the main thread. On failure it unchecks the "root_access" preference,
 * then removes itself.
 */
public final class RootCheckTask extends BaseAsyncTask2<Void, Void, Boolean> {
    public static final int STATE_IDLE = 0;

    @Override
    public final Boolean doInBackground(Void... params) {
        FragmentActivity fragmentActivity = getActivity();
        // Null rather than false signals a detached task, so onPostExecute leaves the preference
        // alone.
        if (fragmentActivity == null) {
            return null;
        }
        boolean granted = false;
        // Non-rooted devices return false without an attempt; on rooted ones ensureRootUid gets a
        // 128-char buffer, its result decides granted, and a message string goes to
        // AppCrashHandler.isFeatureEnabled either way.
        if (RootUtils.isDeviceRooted()) {
            if (RootUtils.ensureRootUid(new StringBuilder(128))) {
                AppCrashHandler.isFeatureEnabled(fragmentActivity, "root permission granted!");
                granted = true;
            } else {
                AppCrashHandler.isFeatureEnabled(fragmentActivity, "root permission not granted!");
            }
        }
        return Boolean.valueOf(granted);
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // Only an explicit false reaches the preference; a null result skips it.
        if (result != null && !result) {
            FragmentActivity fragmentActivity = getActivity();
            PrefWnd prefWnd = fragmentActivity instanceof PrefWnd ? (PrefWnd) fragmentActivity : null;
            if (prefWnd != null) {
                Preference preference = prefWnd.prefsHelper.getPrefFragment().getPreferenceManager().findPreference("root_access");
                // A missing key or a preference that isn't a TwoStatePreference is ignored.
                if (preference instanceof TwoStatePreference) {
                    ((TwoStatePreference) preference).setChecked(false);
                }
            }
        }
        FragmentActivity fragmentActivity2 = getActivity();
        if (fragmentActivity2 == null) {
            return;
        }
        String str = getTag();
        FragmentManager supportFragmentManager = fragmentActivity2.getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(str);
        if (fragment != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(fragment);
            // Once state is saved the removal transaction is dropped rather than committed; commit
            // errors are swallowed.
            if (!ActivityStateChecker.isStateSaved(fragmentActivity2)) {
                try {
                    transaction.commitAllowingStateLoss();
                } catch (Throwable th) {
                }
            }
        }
    }

    @Override
    public final void startWork() {
        // Empty varargs, because doInBackground takes no input.
        Void[] params = new Void[0];
        taskFuture.binding.adapter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
