/*
 * Each call to invoke returns one value from a MoveAppsIgnoredImportWnd, chosen by an index fixed
 * at construction: a view required by id, the view model store, or creation extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;

public final class IgnoredImportViewProvider implements ResultSupplier {
    public final int index;
    public final MoveAppsIgnoredImportWnd owner;

    public IgnoredImportViewProvider(MoveAppsIgnoredImportWnd wnd, int i) {
        index = i;
        owner = wnd;
    }

    @Override
    public final Object invoke() {
        int i = index;
        MoveAppsIgnoredImportWnd wnd = owner;
        switch (i) {
            case 0:
                return wnd.requireView(R.id.status_text);
            case 1:
                return wnd.requireView(R.id.empty_text);
            case 2:
                return wnd.requireView(R.id.progress_bar);
            case 3:
                return wnd.requireView(R.id.recycler_list);
            case 4:
                return wnd.getViewModelStore();
            // Any index other than 0 to 4, negatives included, gives the default view model
            // creation extras.
            default:
                return wnd.getDefaultViewModelCreationExtras();
        }
    }
}
