/*
 * Handles a preference click by launching a coroutine that runs SuspendActionLambda with the host
 * activity and a new EmptyHandler. It always returns true, so the click counts as handled.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

public final class PreferenceClickHandler3 implements Preference.OnPreferenceClickListener {
    public final SettingsFragment host;

    public PreferenceClickHandler3(SettingsFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        var handler = new EmptyHandler();
        var settingsFragment = this.host;
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        var requireActivity = settingsFragment.requireActivity();
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when that
        // activity is destroyed.
        CoroutineLauncher.launch(
                LifecycleOwnerKt.getLifecycleScope(requireActivity),
                AppDispatchers.mainImmediateContext,
                0,
                new SuspendActionLambda(requireActivity, handler, null, 8),
                2);
        return true;
    }
}
