/*
 * A zero-argument function that returns the view-model store or the default creation extras of the
 * activity hosting a fragment. requireActivity throws when the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelLambda extends Lambda implements ResultSupplier {
    public final Fragment fragment;
    public final int index;

    public FragmentViewModelLambda(Fragment archiveAppsFrg, int i) {
        super(0);
        this.index = i;
        this.fragment = archiveAppsFrg;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // Indices 0, 2 and 4 give the store; 1, 3 and any other value give the extras, so index 7
        // gives the extras.
        switch (this.index) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getViewModelStore();
            case 3:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 4:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
