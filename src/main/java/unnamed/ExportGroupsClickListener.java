/*
 * On a preference click, launches a SuspendActionLambda built from the host's activity and a new
 * AppGroupStore in that activity's lifecycle scope on the main context, then returns true to mark
 * the click handled.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

/**
 * Preference click listener that starts a coroutine in the activity's lifecycle scope.
 */
public final class ExportGroupsClickListener implements Preference.OnPreferenceClickListener {

	public final SettingsFragment host;

	public ExportGroupsClickListener(SettingsFragment host) {
		this.host = host;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AppGroupStore dbOps = new AppGroupStore();
		// Throws IllegalStateException if the fragment is not attached to an activity.
		FragmentActivity activity = host.requireActivity();

		LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
		CoroutineLauncher.launch(scope,
				AppDispatchers.mainContext, 0,
				new SuspendActionLambda(activity, dbOps, null, 0),
				2);
		return true;
	}
}
