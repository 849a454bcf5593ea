package unnamed;

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.Collections;

/**
 * Runs once the installed packages are loaded: marks the listed apps that are installed already
 * (isSelected), unchecks them, and shows the list.
 */
public final class SizesLoadedListener implements FlagListener {
    public final int kind;
    public final InstallAppsWnd appsWnd;

    public SizesLoadedListener(int kind, InstallAppsWnd appsWnd) {
        this.kind = kind;
        this.appsWnd = appsWnd;
    }

    @Override
    public final void onFlagChanged(boolean isFlagSetOld, boolean isFlagSetNew) {
        InstallAppsWnd wnd = this.appsWnd;
        if (wnd.IsWndInvalid() || wnd.apps == null) {
            return;
        }
        PackageSizeCache cache = wnd.installer;
        for (Object item : wnd.apps) {
            PseudoAppObj app = (PseudoAppObj) item;
            app.isSelected = cache.getPackageOrLoad(app.packageName) != null;
            if (app.isSelected) {
                wnd.checkedPkgs.remove(app.packageName);
            }
        }
        if (wnd.sorted) {
            Collections.sort(wnd.apps, new SortComparator2(3, wnd));
        }
        wnd.listView.setAdapter(new InstallAppsAdapter(wnd));
        wnd.initialized = true;
        wnd.installButton.setEnabled(!wnd.checkedPkgs.isEmpty());
    }
}
