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
     * Only positions within the adapter's titles array are passed on. Negative or larger positions
     * are ignored.
     */
    @Override
    public final void onPageSelected(int pos)
    {
        if (pos < 0) return;
        if (pos < ((String[]) wnd.pagerAdapter.titles).length) {
            wnd.selectPage(pos);
        }
    }
}
