/*
 * Handles a menu item for one app entry. Mode 0 opens the about window for the entry's package,
 * passing its flags and label, and any other mode shares the app. The click is always reported as
 * consumed.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

public final class OptionMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    /**
     * Stored as an Activity, but the constructor only accepts a FragmentActivity, so the cast in
     * the share branch holds.
     */
    public final Activity activity;
    public final AppEntry item;

    public OptionMenuClickListener(FragmentActivity fragmentActivity, AppEntry appEntry, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
        this.item = appEntry;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.mode;
        AppEntry appEntry = this.item;
        switch (i) {
            case 0:
                int flags = appEntry.componentFlags;
                String label = appEntry.label;
                String packageName = appEntry.packageName;
                // null, false and -1 are passed as fixed values alongside the entry's own data.
                AboutWnd.startWithMissingApp(this.activity, null, false, flags, label, packageName, -1);
                return true;
            default:
                AppListHelper.shareApp((FragmentActivity) this.activity, appEntry);
                return true;
        }
    }
}
