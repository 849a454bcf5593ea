/*
 * Passes each page the ViewPager selects to the owner window's selectTab, provided the index is
 * within the adapter's page count.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd;

public final class IgnoredAppsPageListener2 extends ViewPager.SimpleOnPageChangeListener {
    public final IgnoredClearCacheAppsWnd owner;

    public IgnoredAppsPageListener2(IgnoredClearCacheAppsWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int n) {
        // Only indexes of existing pages reach selectTab. Other indexes are ignored.
        if (n >= 0) {
            IgnoredClearCacheAppsWnd w = owner;
            // The count is read on each call, so it reflects pages added or removed after the
            // listener was created.
            if (n < w.pagerAdapter.getCount()) {
                w.selectTab(n);
            }
        }
    }
}
