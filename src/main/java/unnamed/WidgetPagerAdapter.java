/*
 * Pager adapter for two pages hosted by a WidgetMainWnd. Page count and titles come from
 * titleResIds, and getItem creates a new fragment for each requested position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;

public final class WidgetPagerAdapter extends ActivityFragmentPagerAdapter {
    public final int[] titleResIds;
    public final WidgetMainWnd mainWnd;

    public WidgetPagerAdapter(WidgetMainWnd mainWnd, WidgetMainWnd activity, FragmentManager fm) {
        super(activity, fm);

        // The length of this array fixes getCount at 2, and the position indexes it for the page
        // title.
        this.titleResIds = new int[]{
                2131886931, 2131886952
        };

        this.mainWnd = mainWnd;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return mainWnd.getString(titleResIds[position]);
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AppDetailFragment();
            case 1:
                return new WidgetHost();
            // Any position beyond 1 yields null.
            default:
                return null;
        }
    }

    @Override
    public final int getCount() {
        return titleResIds.length;
    }

    /**
     * Searches mainWnd's fragment manager by the tag stored in the inherited fragmentTags for each
     * position. It returns the first fragment that is a WidgetHost, or null if none is attached.
     */
    public final WidgetHost findRegisteredFragment() {
        FragmentManager fm = mainWnd.getSupportFragmentManager();
        for (int i = 0; i < titleResIds.length; i++) {
            Fragment f = fm.findFragmentByTag((String) fragmentTags.get(i));
            if (f instanceof WidgetHost) {
                return (WidgetHost)f;
            }
        }
        return null;
    }
}
