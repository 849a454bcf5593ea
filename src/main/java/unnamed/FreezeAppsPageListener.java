package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;

/**
 * Pager listener for FreezeAppsWnd. The action-bar list selection follows only while the tabs are
 * hidden, and the pager call is skipped when position is already the current item.
 */
public final class FreezeAppsPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final FreezeAppsWnd owner;

    public FreezeAppsPageListener(FreezeAppsWnd owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        FreezeAppsNavListener.selectPage(owner, position);
        // the page shown reports its count to the bar (onManageAllAppsAction takes the shown page's alone)
        if (owner.mPagerAdapter.currentFragment instanceof ManageAllAppsFrg) {
            ((ManageAllAppsFrg) owner.mPagerAdapter.currentFragment).scheduleRefresh();
        }
    }
}
