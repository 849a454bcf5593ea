package unnamed;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

public final class ActionBarNavListener implements ActionBar.OnNavigationListener {
    public final HideAppsWnd wnd;

    public ActionBarNavListener(HideAppsWnd wnd) {
        super();
        this.wnd = wnd;
    }

    @Override
    public final void 鑸(int position) {
        int firstTab = HideAppsWnd.firstTabIndex;
        HideAppsWnd wnd = this.wnd;
        ActionBar actionBar = wnd.getSupportActionBar();
        // The action bar selection is set only while tabs are disabled.
        if(!wnd.tabsEnabled) {
            actionBar.鐪(position);
        }

        // The pager moves only when the position differs, which avoids a redundant page change.
        if(position != wnd.viewPager.getCurrentItem()) {
            wnd.viewPager.鐪(position);
        }
    }
}
