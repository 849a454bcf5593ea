/*
 * Sorts app entries by label, ignoring case. When the flag is set, it first splits them by pinned
 * state, which PrefWnd reads with the activity as the context.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Comparator;

public final class AppNameComparator implements Comparator {
    public final boolean favoritesFirst;
    public final BatchTaskListActivity prefs;


    public AppNameComparator(BatchTaskListActivity activity, boolean z) {
        this.prefs = activity;
        this.favoritesFirst = z;
    }


    @Override
    public final int compare(Object obj, Object obj2) {
        AppEntry s1 = (AppEntry) obj;
        AppEntry s2 = (AppEntry) obj2;
        // A null on either side counts as equal, so it does not throw.
        if (s1 == null || s2 == null) {
            return 0;
        }
        if (this.favoritesFirst) {
            boolean pinned = PrefWnd.isPinned(this.prefs, s1.packageName);
            boolean pinned2 = PrefWnd.isPinned(this.prefs, s2.packageName);
            // Pinned entries compare as greater here. A pinned s1 against an unpinned s2 returns
            // 1, so an ascending sort places pinned apps after unpinned ones.
            if (pinned && !pinned2) {
                return 1;
            }
            if (!pinned && pinned2) {
                return -1;
            }
        }
        return s1.label.compareToIgnoreCase(s2.label);
    }
}
