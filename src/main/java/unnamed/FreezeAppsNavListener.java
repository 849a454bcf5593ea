package unnamed;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;

public final class FreezeAppsNavListener implements ActionBar.OnNavigationListener {
    public final FreezeAppsWnd window;

    public FreezeAppsNavListener(FreezeAppsWnd freezeAppsWnd) {
        this.window = freezeAppsWnd;
    }

    @Override // androidx.appcompat.app.ActionBar.OnNavigationListener
    public final void 鑸(int itemPosition) {
        FreezeAppsWnd freezeAppsWnd = this.window;
        int i = FreezeAppsWnd.defaultCount;
        ActionBar actionBar = freezeAppsWnd.getSupportActionBar();
        if (!freezeAppsWnd.tabsVisible) {
            actionBar.鐪(itemPosition);
        }
        if (itemPosition != freezeAppsWnd.viewPager.getCurrentItem()) {
            freezeAppsWnd.viewPager.鐪(itemPosition);
        }
    }
}
