/*
 * Filter that narrows an app list adapter by label text. The constructor picks the mode, 0 for
 * ManageAppsAdapter and 1 for AppListAdapter4. Both modes run the same matching over the adapter's
 * package-name array and publish a list of matching positions into the adapter's filteredIndexes.
 * Under the android.widget.Filter contract, performFiltering runs on a worker thread and
 * publishResults on the UI thread.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

public final class SearchFilter extends Filter {
   public final int mode;
   public final BaseListAdapter cache;
   /**
    * The locale is captured once at construction, so all lowercasing uses the app locale in force
    * then.
    */
   public final Locale locale = LocaleManager2.getAppLocale();

   public SearchFilter(AppListAdapter4 adapter) {
      this.mode = 1;
      this.cache = adapter;
   }

   @Override
   public final FilterResults performFiltering(CharSequence constraint) {
      switch (this.mode) {
         case 0: {
            FilterResults results = new FilterResults();
            ManageAppsAdapter adapter = (ManageAppsAdapter)this.cache;
            int count = adapter.pkgNames.length;
            // Null or empty text means no filter: count is the full length and values is null, and
            // publishResults then stores a null filteredIndexes.
            if (constraint != null && constraint.length() != 0) {
               String query = constraint.toString().toLowerCase(this.locale);
               // A leading "." also matches against package names.
               boolean matchPackage = query.startsWith(".");
               // A lone "." is kept as the query, so it matches any label or package name
               // containing a dot; ".cam" becomes "cam".
               if (matchPackage && query.length() > 1) {
                  query = query.substring(1);
               }

               ArrayList matches = new ArrayList(count);

               for(int index = 0; index < count; ++index) {
                  String pkgName = adapter.pkgNames[index];
                  AppEntry entry = adapter.pkgInfoCache.getPackageOrLoad(pkgName);
                  String label;
                  // A package with no cached entry is matched against the literal label "null", so
                  // the query "nul" matches it.
                  if (entry == null) {
                     label = "null";
                  } else {
                     label = entry.label;
                  }

                  // Each index is added at most once, because the package test runs only when the
                  // label test fails. For example, the query "cam" adds index 3 when that entry's
                  // label is "Camera".
                  if (label.toLowerCase(this.locale).contains(query)) {
                     matches.add(index);
                  } else if (matchPackage && pkgName.toLowerCase(this.locale).contains(query)) {
                     matches.add(index);
                  }
               }

               // values holds adapter positions as boxed Integers, not package names.
               results.count = matches.size();
               results.values = matches;
               return results;
            } else {
               results.count = count;
               results.values = null;
               return results;
            }
         }
         default: {
            // Same algorithm as mode 0, reading packageNames and iconCache from AppListAdapter4.
            FilterResults results = new FilterResults();
            AppListAdapter4 adapter = (AppListAdapter4)this.cache;
            int count = adapter.packageNames.length;
            if (constraint != null && constraint.length() != 0) {
               String query = constraint.toString().toLowerCase(this.locale);
               boolean matchPackage = query.startsWith(".");
               if (matchPackage && query.length() > 1) {
                  query = query.substring(1);
               }

               ArrayList matches = new ArrayList(count);

               for(int index = 0; index < count; ++index) {
                  String pkgName = adapter.packageNames[index];
                  AppEntry entry = adapter.iconCache.getPackageOrLoad(pkgName);
                  String label;
                  if (entry == null) {
                     label = "null";
                  } else {
                     label = entry.label;
                  }

                  if (label.toLowerCase(this.locale).contains(query)) {
                     matches.add(index);
                  } else if (matchPackage && pkgName.toLowerCase(this.locale).contains(query)) {
                     matches.add(index);
                  }
               }

               results.count = matches.size();
               results.values = matches;
               return results;
            } else {
               results.count = count;
               results.values = null;
               return results;
            }
         }
      }
   }

   @Override
   public final void publishResults(CharSequence constraint, FilterResults results) {
      switch (this.mode) {
         case 0: {
            ArrayList values = (ArrayList)results.values;
            ManageAppsAdapter adapter = (ManageAppsAdapter)this.cache;
            adapter.filteredIndexes = values;
            // A zero count invalidates the adapter instead of refreshing it. With no filter, the
            // count is the full list length, so an empty adapter also takes the invalidate path.
            if (results.count > 0) {
               adapter.notifyDataSetChanged();
            } else {
               adapter.notifyDataSetInvalidated();
            }

            return;
         }
         default: {
            ArrayList values = (ArrayList)results.values;
            AppListAdapter4 adapter = (AppListAdapter4)this.cache;
            // Mirrors mode 0 for AppListAdapter4.
            adapter.filteredIndexes = values;
            if (results.count > 0) {
               adapter.notifyDataSetChanged();
            } else {
               adapter.notifyDataSetInvalidated();
            }

            return;
         }
      }
   }

   public SearchFilter(ManageAppsAdapter adapter) {
      this.mode = 0;
      this.cache = adapter;
   }
}
