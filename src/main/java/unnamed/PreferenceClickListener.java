/*
 * On a preference click, starts an app-list export for the fragment's activity. The activity goes
 * into a fresh AppHolder, an ExportAppListTask is built on that holder, and the task's adapter
 * runs on AsyncTask.SERIAL_EXECUTOR.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class PreferenceClickListener
implements Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public PreferenceClickListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        FragmentActivity fragmentActivity = this.owner.requireActivity();
        AppHolder holder = new AppHolder();
        holder.context = fragmentActivity;
        BindingHost task = new ExportAppListTask(holder, false);
        Void[] params = new Void[0];
        // The serial executor runs tasks one at a time in the order they are submitted.
        task.binding.adapter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
        return true;
    }
}
