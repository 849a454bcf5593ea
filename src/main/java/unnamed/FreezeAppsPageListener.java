package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;

/**
 * Pager listener for FreezeAppsWnd. In 髍, bar.鐪 is called only while owner.tabsVisible is false.
 * The pager call is skipped when position is already the current item.
 */
public final class FreezeAppsPageListener implements ViewPager.OnPageChangeListener {
    public final FreezeAppsWnd owner;

    public FreezeAppsPageListener(FreezeAppsWnd owner) {
        this.owner = owner;
    }

    @Override
    public void case_(float position, int offset, int offsetPixels) {

    }

    @Override
    public void 髍(int position) {
        ActionBar bar = owner.getSupportActionBar();
        if (!owner.tabsVisible) {
            bar.鐪(position);
        }
        if (position != owner.viewPager.getCurrentItem()) {
            owner.viewPager.鐪(position);
        }
    }

    @Override
    public void 虆(int state) {

    }

}
