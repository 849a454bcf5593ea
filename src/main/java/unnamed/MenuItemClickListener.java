/*
 * Handles popup menu choices for one app entry, with mode picking the action: 0 uninstalls the
 * package, 1 toggles its pin and re-sorts, and any other mode calls AppListHelper.openAppInfo. The
 * data field holds an AppListHelper for modes 0 and 1 and an anchor View for mode 2, and
 * onMenuItemClick casts it on that basis. The second constructor always pairs mode 2 with a View.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final Activity activity;
    public final AppEntry item;
    public final int mode;
    public final Object data;

    public MenuItemClickListener(AppListHelper appListHelper, FragmentActivity fragmentActivity, AppEntry appEntry, int mode) {
        this.mode = mode;
        this.data = appListHelper;
        this.activity = fragmentActivity;
        this.item = appEntry;
    }

    /**
     * Always uses mode 2 and keeps the anchor View, which the default branch passes to
     * openAppInfo.
     */
    public MenuItemClickListener(FragmentActivity fragmentActivity, AppEntry appEntry, View anchorView) {
        this.mode = 2;
        this.activity = fragmentActivity;
        this.item = appEntry;
        this.data = anchorView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                AppListHelper helper = (AppListHelper) this.data;
                // With the root uninstaller preference on, the package goes to RootFuncWnd as a
                // one-element list; otherwise PackageUninstaller handles it with request code
                // 10001 from the host fragment.
                if (PrefWnd.isRootUninstallerEnabled(this.activity)) {
                    GridFilterFrg gridFilterFrg = helper.host;
                    String packageName = this.item.packageName;
                    String str = RootFuncWnd.EXTRA_FUNC;
                    ArrayList arrayList = new ArrayList(1);
                    arrayList.add(packageName);
                    RootFuncWnd.startUninstaller(gridFilterFrg, arrayList);
                } else {
                    PackageUninstaller.uninstall(10001, helper.host, this.item.packageName);
                }
                // Every branch returns true, so Android treats the menu click as consumed.
                return true;
            case 1:
                AppListHelper helper2 = (AppListHelper) this.data;
                boolean isPinned = PrefWnd.isPinned(this.activity, this.item.packageName);
                String packageName2 = this.item.packageName;
                // Toggles the pin state, then re-sorts the host list whether the item was
                // pinned or unpinned.
                if (isPinned) {
                    PrefWnd.unpin(this.activity, packageName2);
                } else {
                    PrefWnd.pin(this.activity, packageName2);
                }
                helper2.host.sendSortChanged();
                return true;
            default:
                AppListHelper.openAppInfo(this.activity, this.item.packageName, false, 0, (View) this.data);
                return true;
        }
    }
}
