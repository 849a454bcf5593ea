/*
 * Orders items in one of four ways, chosen by kind, using arg as context. Kind 0 delegates to a
 * PairFunction. Kind 1 compares cached counts. Kind 2 compares labels lowercased in a locale. Any
 * other kind orders PseudoAppObj items for an InstallAppsWnd in three steps: selection, then data
 * size when the window's sorted flag is set, then label.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.Comparator;
import java.util.Locale;

public final class SortComparator2 implements Comparator {
	public final Object arg;
	public final int kind;

	public SortComparator2(int kind, Object arg) {
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public int compare(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				// The PairFunction's numeric result is taken as the comparison result.
				return ((Number) ((PairFunction) this.arg).invoke(obj, obj2)).intValue();
			case 1: {
				// A string with no cache entry falls back to 0.
				Comparable fallback = 0;
				BatchTaskerCache item = (BatchTaskerCache) this.arg;
				// obj2's count is looked up first and passed as the first operand, so this order
				// is the reverse of comparing obj to obj2.
				CacheEntryRecord a = item.getCachedEntry((String) obj2);
				Comparable first = a != null ? Long.valueOf(a.count) : fallback;
				CacheEntryRecord b = item.getCachedEntry((String) obj);
				return MiscHelpers.compareNullable(first, b != null ? Long.valueOf(b.count) : fallback);
			}
			case 2:
				Locale locale = (Locale) this.arg;
				// Both labels are lowercased with the same given locale before comparing.
				return MiscHelpers.compareNullable(((AppEntry) obj).label.toLowerCase(locale), ((AppEntry) obj2).label.toLowerCase(locale));
		}

		// Kinds other than 0, 1 and 2 reach this point and treat arg as an InstallAppsWnd.
		InstallAppsWnd obj3 = (InstallAppsWnd) this.arg;
		PseudoAppObj pseudoAppObj = (PseudoAppObj) obj;
		PseudoAppObj pseudoAppObj2 = (PseudoAppObj) obj2;

		if (pseudoAppObj.isSelected != pseudoAppObj2.isSelected) {
			// Selected items sort after unselected ones: obj selected with obj2 unselected gives
			// 1.
			return (pseudoAppObj.isSelected && !pseudoAppObj2.isSelected) ? 1 : -1;
		}

		if (obj3.sorted) {
			// Larger data sizes come first: sizes 10 and 20 give -10, which returns 1 and places
			// obj after obj2.
			long dataSize = pseudoAppObj.dataSize - pseudoAppObj2.dataSize;

			if (dataSize < 0) {
				return 1;
			} else if (dataSize > 0) {
				return -1;
			}
		}

		// Ties on selection, and on size when sorting by size, fall back to a case-insensitive
		// label comparison.
		return pseudoAppObj.label.compareToIgnoreCase(pseudoAppObj2.label);
	}
}
