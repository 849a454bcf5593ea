package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd;

public final class IgnoredAppsPageListener2 extends ViewPager.SimpleOnPageChangeListener {
    public final IgnoredClearCacheAppsWnd owner;

    public IgnoredAppsPageListener2(IgnoredClearCacheAppsWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void 髍(int n) {
        // Only indexes from 0 to titles.length - 1 reach selectTab. Other indexes are ignored.
        if (n >= 0) {
            IgnoredClearCacheAppsWnd w = owner;
            if (n < ((String[])w.pagerAdapter.titles).length) {
                w.selectTab(n);
            }
        }
    }
}
