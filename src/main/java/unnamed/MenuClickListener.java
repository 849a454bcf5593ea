/*
 * Handles a click on a menu item for one app entry, and kind picks the action. 0 opens the entry's
 * package in the market through the owner's host. 1 hands the entry to the host's onLoadResult.
 * Any other value launches the app from the host activity. Every branch returns true, so the click
 * counts as handled.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuClickListener
implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final AppListHelper owner;
    public final AppEntry item;

    public MenuClickListener(AppListHelper helper, AppEntry entry, int n) {
        this.kind = n;
        this.owner = helper;
        this.item = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                AppListHelper.openInMarket(0, this.owner.host, this.item.packageName);
                return true;
            }
            case 1: {
                this.owner.host.onLoadResult(this.item);
                return true;
            }
        }
        AppListHelper.launchApp(this.owner.host.getHostActivity(), this.item);
        return true;
    }
}
