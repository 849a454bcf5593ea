/*
 * Keeps the action bar's list navigation and the window's view pager on the same page. Both the
 * listener callback and any direct caller go through selectPage.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;

public final class FreezeAppsNavListener implements ActionBar.OnNavigationListener {
    public final FreezeAppsWnd window;

    public FreezeAppsNavListener(FreezeAppsWnd freezeAppsWnd) {
        this.window = freezeAppsWnd;
    }

    @Override // androidx.appcompat.app.ActionBar.OnNavigationListener
    public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
        selectPage(this.window, itemPosition);
        // Returning true reports the navigation event as handled.
        return true;
    }

    /**
     * Keeps the action-bar list selection and the pager on the same position.
     */
    public static void selectPage(FreezeAppsWnd freezeAppsWnd, int itemPosition) {
        ActionBar actionBar = freezeAppsWnd.getSupportActionBar();
        // When tabs are visible, the list selection is left untouched.
        if (!freezeAppsWnd.tabsVisible) {
            actionBar.setSelectedNavigationItem(itemPosition);
        }
        // The pager is moved only when its current item differs from the chosen position.
        if (itemPosition != freezeAppsWnd.mVp.getCurrentItem()) {
            freezeAppsWnd.mVp.setCurrentItem(itemPosition);
        }
    }
}
