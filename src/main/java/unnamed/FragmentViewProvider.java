/*
 * Supplies one value from a ClearCacheIgnoredImportWnd fragment, chosen by an index fixed at
 * construction. Indices 0 to 3 return views looked up by resource id, 4 returns the fragment's
 * ViewModelStore, and any other index returns its default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;

public final class FragmentViewProvider implements ResultSupplier {
    public final int index;
    public final ClearCacheIgnoredImportWnd fragment;

    public FragmentViewProvider(ClearCacheIgnoredImportWnd fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int idx = index;
        ClearCacheIgnoredImportWnd f = fragment;
        switch (idx) {
            case 0: {
                return f.requireView(2131297633);
            }
            case 1: {
                return f.requireView(2131296692);
            }
            case 2: {
                return f.requireView(2131297653);
            }
            case 3: {
                return f.requireView(2131297389);
            }
            case 4: {
                return f.getViewModelStore();
            }
            // Any index below 0 or above 4 lands here.
            default:
                return f.getDefaultViewModelCreationExtras();
        }
    }
}
