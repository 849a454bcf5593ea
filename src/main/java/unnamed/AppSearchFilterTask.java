/*
 * The app-search body that R8 merged into IgnoredListTask as kind 6, moved here unchanged: the apps of
 * a search view model whose label (or, after a leading '.', package name) contains the query. Its view
 * model, an AppListViewModel with `apps` of AppEntry, is not in the tree (the tree's AppListViewModel is
 * the find-apps widget's model over AppPackage rows and filters by name itself), nothing creates this
 * kind, and AndroidUtils.charsEqualIgnoreCase is missing, so the build leaves this file out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AppSearchFilterTask {
    public final int label;
    public final Object first;
    public final Object second;
    public final Object third;

    public AppSearchFilterTask(String query, AppListViewModel viewModel, Locale locale) {
        this.label = 6;
        this.first = query;
        this.second = viewModel;
        this.third = locale;
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 6: {
                ProtoUtil.unwrapFailure(obj);
                String str = (String) this.first;
                boolean matchPackageName;

                // A leading '.' turns on package-name matching and is removed; a lone "." is kept
                // as the query itself.
                if (str.length() > 0 && AndroidUtils.charsEqualIgnoreCase(
                    str.charAt(0), '.', false
                )) {
                    if (str.length() != 1) {
                        str = str.substring(1);
                    }
                    matchPackageName = true;
                } else {
                    matchPackageName = false;
                }

                ArrayList arrayList = new ArrayList();
                AppListViewModel viewModel = (AppListViewModel) this.second;
                Locale locale = (Locale) this.third;
                // Labels are lowercased with the given locale before matching, and an entry is
                // added once even when both label and package name match.
                for (AppEntry entry : (List<AppEntry>) viewModel.apps) {
                    if (StringTrimmer.containsIgnoreCase(
                        entry.label.toLowerCase(locale), str
                    )) {
                        arrayList.add(entry);
                    } else if (matchPackageName && StringTrimmer.containsIgnoreCase(
                        entry.packageName.toLowerCase(locale), str
                    )) {
                        arrayList.add(entry);
                    }
                }
                return arrayList;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
