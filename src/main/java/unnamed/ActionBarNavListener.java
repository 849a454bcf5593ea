/*
 * Keeps the action bar's navigation selection and the window's view pager on the same page when
 * the user picks a navigation item.
 */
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
    public final boolean onNavigationItemSelected(int position, long itemId) {
        selectPage(this.wnd, position);
        // Returning true tells the action bar the selection was handled.
        return true;
    }

    public static void selectPage(HideAppsWnd wnd, int position) {
        ActionBar actionBar = wnd.getSupportActionBar();
        // The action bar item is set only when tabs are off, and the pager moves only when it is
        // on another page.
        if (!wnd.tabsEnabled) {
            actionBar.setSelectedNavigationItem(position);
        }
        if (position != wnd.viewPager.getCurrentItem()) {
            wnd.viewPager.setCurrentItem(position);
        }
    }
}
