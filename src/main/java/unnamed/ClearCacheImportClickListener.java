package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;

public final class ClearCacheImportClickListener implements Preference.OnPreferenceClickListener{

    public final SettingsFragment host;

    public ClearCacheImportClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = host.requireActivity();
        int stable = ClearCacheIgnoredImportWnd.$stable;
        // Starts the import on the activity's lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), AppDispatchers.mainImmediateContext, 0, new ImportTask(activity, null, 1), 2);
	// Marks the click as handled; the launched import is cancelled with the activity's lifecycle
	// scope.
	return true;
	}

}
