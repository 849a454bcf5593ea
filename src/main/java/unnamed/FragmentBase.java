/*
 * Base preference fragment that reads a preference key from the hosting activity's intent extras
 * in onCreate. Once the view exists, it sets up a SideInsetPadder for the list and runs
 * IgnoredListTask while the view lifecycle is at least STARTED. If the key names a
 * PreferenceScreen, it titles the activity after that screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBase extends BasePreferenceFragment {
    public String extraValue;

    @Override
    public void onCreate(Bundle p0) {
        String str;
        super.onCreate(p0);

        // A missing activity, intent or extras bundle leaves extraValue null.
        String key = PreferenceTreeUtil.PREFERENCE_KEY;
        Activity activity = getActivity();
        Bundle extras;
        Intent intent;
        if ((activity != null && (intent = activity.getIntent()) != null) && (extras = intent.getExtras()) != null) {
            Bundle this_ = extras;
            String k = key;
            str = this_.getString(k);
        } else {
            str = null;
        }

        // Read in onViewCreated, which the fragment lifecycle runs after onCreate.
        this.extraValue = str;
    }

    @Override
    public void onViewCreated(View p0, Bundle p1) {
        super.onViewCreated(p0, p1);
        requireActivity();
        RecyclerView recyclerView = this.getListView();
        boolean z = true;
        SideInsetPadder t = new SideInsetPadder(3, recyclerView, z);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Lifecycle.State lifecycleState = Lifecycle.State.STARTED;
        IgnoredListTask t2 = new IgnoredListTask(this, t, null);
        // The task is bound to the view lifecycle owner, not the fragment itself, at the STARTED
        // state.
        LifecycleLaunches.launchInState(lifecycleOwner, lifecycleState, t2);
        // Show the title of the opened sub-screen, or forget an unknown key
        if (this.extraValue != null) {
            PreferenceManager manager = getPreferenceManager();
            Preference preference = manager == null ? null : manager.findPreference(this.extraValue);
            if (preference instanceof PreferenceScreen) {
                requireActivity().setTitle(((PreferenceScreen) preference).getTitle());
                return;
            }
            this.extraValue = null;
        }
    }
}
