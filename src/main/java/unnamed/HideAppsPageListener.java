package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

/**
 * Pager listener for HideAppsWnd: a selected page is mirrored in the action-bar list and counted in the bar.
 */
public final class HideAppsPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final HideAppsWnd wnd;

    public HideAppsPageListener(HideAppsWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onPageSelected(int position) {
        ActionBarNavListener.selectPage(this.wnd, position);
        // the page shown reports its count to the bar (onManageAllAppsAction takes the shown page's alone)
        if (this.wnd.pagerAdapter.currentFragment instanceof ManageAllAppsFrg) {
            ((ManageAllAppsFrg) this.wnd.pagerAdapter.currentFragment).scheduleRefresh();
        }
    }
}
