package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.wnd.IgnoredMovableAppsWnd;

public final class IgnoredAppsPageListener extends ViewPager.SimpleOnPageChangeListener
{
    public final IgnoredMovableAppsWnd wnd;

    public IgnoredAppsPageListener(IgnoredMovableAppsWnd wnd)
    {
        this.wnd = wnd;
    }

    /**
     * Only positions of existing pages are passed on. Negative or larger positions
     * are ignored.
     */
    @Override
    public final void onPageSelected(int pos)
    {
        if (pos < 0) return;
        if (pos < wnd.pagerAdapter.getCount()) {
            wnd.selectPage(pos);
        }
    }
}
