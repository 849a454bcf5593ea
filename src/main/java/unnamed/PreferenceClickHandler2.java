/*
 * On click, creates a DefaultBaseTask and launches a coroutine in the host activity's lifecycle
 * scope on the immediate main dispatcher to run a SuspendActionLambda of kind 5 with it. Returning
 * true marks the click as handled.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

public final class PreferenceClickHandler2 implements Preference.OnPreferenceClickListener {
    public final SettingsFragment host;

    public PreferenceClickHandler2(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DefaultBaseTask task = new DefaultBaseTask();
        FragmentActivity activity = host.requireActivity();
        // Tying the job to the activity's lifecycle scope cancels it when the activity is
        // destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), AppDispatchers.mainImmediateContext, 0, new SuspendActionLambda(activity, task, null, 5), 2);
        return true;
    }
}
