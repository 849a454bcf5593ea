/*
 * Supplies one of two objects for a FindAppsFrg, chosen by kind. Kind 0 returns the adapter
 * already on the fragment's group spinner, and any other value builds a new FragmentImageCache.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg;

public final class FindAppsAdapterSupplier implements ResultSupplier {

    public final int kind;
    public final FindAppsFrg frg;

    public FindAppsAdapterSupplier(FindAppsFrg findAppsFrg, int kind) {
        this.kind = kind;
        this.frg = findAppsFrg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                FindAppsFrg it = frg;

                FindAppsFrg.Companion policy = FindAppsFrg.Companion;

                // The cast throws if the spinner holds an adapter that isn't an ArrayAdapter.
                return (ArrayAdapter) it.getGroupSpinner().getAdapter();
            default:
                policy = FindAppsFrg.Companion;

                return new FragmentImageCache(frg);
        }
    }
}
