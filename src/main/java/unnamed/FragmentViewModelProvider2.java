/*
 * Supplies, when invoked, one value that a fragment-scoped view model lookup needs. The kind picks
 * the value, which is taken from the fragment's host activity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelProvider2 extends Lambda implements ResultSupplier {
    public final int kind;
    public final ClearCacheFragment fragment;

    public FragmentViewModelProvider2(ClearCacheFragment clearCacheFragment, int i) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = clearCacheFragment;
    }

    /**
     * Even kinds 0–4 return the view model store and odd kinds 1–5 return the default creation
     * extras, both taken from requireActivity(). Any other kind returns the fragment itself.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so these kinds may only be invoked while it is attached.
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getViewModelStore();
            case 3:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 4:
                return fragment.requireActivity().getViewModelStore();
            case 5:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment;
        }
    }
}
