package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;

/**
 * Keeps the move apps window's list navigation, menu and count on the page that the pager shows.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MoveAppsWnd wnd;

    public PageChangeListener(MoveAppsWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position >= 0 && position < this.wnd.pagerAdapter.titles.length) {
            this.wnd.selectPage(position);
            // The menu (Move all, selection) follows the page shown, and so does the bar's count.
            this.wnd.invalidateOptionsMenu();
            if (this.wnd.pagerAdapter.currentFragment instanceof AppListFragment) {
                ((AppListFragment) this.wnd.pagerAdapter.currentFragment).startMoveApps();
            }
        }
    }
}
