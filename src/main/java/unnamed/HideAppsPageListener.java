package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

/**
 * Pager listener for HideAppsWnd: a selected page is mirrored in the action-bar list.
 */
public final class HideAppsPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final HideAppsWnd wnd;

    public HideAppsPageListener(HideAppsWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onPageSelected(int position) {
        ActionBarNavListener.selectPage(this.wnd, position);
    }
}
