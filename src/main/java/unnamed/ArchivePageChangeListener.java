/*
 * Listens for page changes in the archive window's pager. Each selected index goes to
 * ArchiveAppsWnd.syncPageSelection first; only after that, if the adapter's current fragment is a
 * ManageAllAppsFrg, that fragment is asked to schedule a refresh.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;

public final class ArchivePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Owning window; its pagerAdapter supplies the fragment checked on each selection.
     */
    public final ArchiveAppsWnd this$0;

    public ArchivePageChangeListener(ArchiveAppsWnd archiveAppsWnd) {
        this.this$0 = archiveAppsWnd;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        ArchiveAppsWnd.syncPageSelection(this.this$0, i);
        // the page shown reports its count to the bar (onManageAllAppsAction takes the shown page's alone)
        if (this.this$0.pagerAdapter.currentFragment instanceof ManageAllAppsFrg) {
            ((ManageAllAppsFrg) this.this$0.pagerAdapter.currentFragment).scheduleRefresh();
        }
    }
}
