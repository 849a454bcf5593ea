/*
 * Filters the owning adapter's app names for a search box. performFiltering runs on a worker
 * thread and builds its result under the adapter's lock, and publishResults hands that result back
 * to the adapter and refreshes the list. An empty query returns a null array with the full count
 * of names.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;

@SuppressWarnings("NullableProblems")
public final class AppListFilter extends Filter {

    public final AppListAdapter2 owner;

    public AppListFilter(AppListAdapter2 appListAdapter2) {
        owner = appListAdapter2;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (TextUtils.isEmpty(constraint)) {
            synchronized (owner.lock) {
                results.count = owner.allNames.length;
                //noinspection DataFlowIssue
                results.values = null;
            }
            return results;
        }

        String filterString = constraint.toString().toLowerCase(owner.locale);
        // A leading dot also matches the query against the name itself. For example ".com" becomes
        // "com" and matches any name containing it, while a lone "." stays as is.
        boolean checkPkgName = filterString.startsWith(".");
        if (checkPkgName && filterString.length() > 1)
            filterString = filterString.substring(1);

        final ArrayList<String> values = new ArrayList<>();
        synchronized (owner.lock) {
            for (int i = 0, n = owner.allNames.length; i < n; ++i) {
                String name = owner.allNames[i];
                AppEntry appEntry = owner.iconCache.get(name);
                // Names with no cached entry can only match through the dot-prefixed name check.
                if (appEntry != null && appEntry.label.toLowerCase(owner.locale)
                        .contains(filterString)) {
                    values.add(name);
                } else if (checkPkgName && name.toLowerCase(owner.locale)
                        .contains(filterString)) {
                    values.add(name);
                }
            }
        }

        results.count = values.size();
        results.values = values.toArray(new String[0]);
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // This replaces filteredNames outright, with null after an empty query.
        owner.filteredNames = (String[]) results.values;
        owner.notifyDataSetChanged();
    }
}
