/*
 * Supplies the pages of a fragment pager for three screens, picked by the constructor that runs
 * and recorded in kind. Kind 1 shows two upper-cased titles and two AppListFragment pages. Kind 0
 * builds ReadingModeSettings pages. Kind 2 keeps a HistoryEntry and builds a single
 * HistoryWnd.AppLogPageSource page. Each page fragment is created anew on every getItem call and
 * differs from its sibling only by the boolean in its arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.history.HistoryEntry;
import com.lorsaza.gphone.app2sd.history.HistoryWnd;
import com.lorsaza.gphone.app2sd.wnd.IgnoredMovableAppsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Locale;

public final class AppTabsAdapter extends ActivityFragmentPagerAdapter {
    /**
     * Set once by the constructor to 0, 1 or 2; getPageTitle, getItem and getCount all switch on
     * it.
     */
    public final int kind;
    /**
     * Holds a String[] of titles for kind 1 and a HistoryEntry for kind 2; the kind 0 constructor
     * does not assign it.
     */
    public Object items;

    public AppTabsAdapter(IgnoredMovableAppsWnd wnd, FragmentManager fm) {
        super(wnd, fm);
        this.kind = 1;
        // Titles are upper-cased with the locale from LocaleManager2.getAppLocale, so the case
        // rules follow that locale and not the default one.
        Locale locale = LocaleManager2.getAppLocale();
        this.items = new String[]{
                wnd.getString(2131886953).toUpperCase(locale),
                wnd.getString(2131886461).toUpperCase(locale)
        };
    }

    public AppTabsAdapter(HistoryEntry entry, HistoryWnd wnd, FragmentManager fm) {
        super(wnd, fm);
        this.kind = 2;
        this.items = entry;
    }

    public AppTabsAdapter(blBaseGgFrgWnd blBaseGgFrgWnd, FragmentManager fm) {
        super(blBaseGgFrgWnd, fm);
        this.kind = 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Kinds 0 and 1 index the title array directly, so a position outside it throws
        // ArrayIndexOutOfBoundsException; kind 2 defers to the superclass.
        switch (this.kind) {
            case 0:
            case 1:
                return ((String[]) this.items)[i];
            default:
                return super.getPageTitle(i);
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (this.kind) {
            // Position 0 gives a ReadingModeSettings with liao false and position 1 gives one with
            // liao true; any other position falls through to return null.
            case 0:
                if (i != 0) {
                    if (i == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("liao", true);
                        ReadingModeSettings readingModeSettings = new ReadingModeSettings();
                        readingModeSettings.setArguments(bundle);
                        return readingModeSettings;
                    }
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("liao", false);
                    ReadingModeSettings readingModeSettings2 = new ReadingModeSettings();
                    readingModeSettings2.setArguments(bundle2);
                    return readingModeSettings2;
                }
                return null;
            // Same pattern with AppListFragment: with two titles getCount returns 2, so positions
            // 0 and 1 yield liao false and true.
            case 1:
                if (i != 0) {
                    if (i == 1) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putBoolean("liao", true);
                        AppListFragment appListFragment = new AppListFragment();
                        appListFragment.setArguments(bundle3);
                        return appListFragment;
                    }
                } else {
                    Bundle args = new Bundle();
                    args.putBoolean("liao", false);
                    AppListFragment appListFragment2 = new AppListFragment();
                    appListFragment2.setArguments(args);
                    return appListFragment2;
                }
                return null;
            // For kind 2, position 1 passes false under MyGetLogBaseFragment.ML_KEY and every other
            // position passes true. Because getCount returns 1 here, position 0 is the one
            // normally requested.
            default:
                if (i == 1) {
                    String key = MyGetLogBaseFragment.ML_KEY;
                    HistoryWnd.AppLogPageSource appLogPageSource = new HistoryWnd.AppLogPageSource();
                    Bundle args2 = new Bundle();
                    args2.putBoolean(MyGetLogBaseFragment.ML_KEY, false);
                    appLogPageSource.setArguments(args2);
                    return appLogPageSource;
                }
                String key = MyGetLogBaseFragment.ML_KEY;
                HistoryWnd.AppLogPageSource appLogPageSource2 = new HistoryWnd.AppLogPageSource();
                Bundle args3 = new Bundle();
                args3.putBoolean(MyGetLogBaseFragment.ML_KEY, true);
                appLogPageSource2.setArguments(args3);
                return appLogPageSource2;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
            case 1:
                return ((String[]) this.items).length;
            default:
                // The cast and the getClass call throw if items is not a non-null HistoryEntry;
                // the count is 1 whatever the entry holds.
                HistoryEntry e = (HistoryEntry) this.items;
                e.getClass();
                boolean flag = AutoAccessSrvc.turboFlag;
                return 1;
        }
    }
}
