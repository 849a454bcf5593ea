package unnamed;

import kotlin.jvm.internal.Lambda;

public final class FragmentAccessor extends Lambda implements ResultSupplier {
    public final int kind;
    public final AppSizeListFragment fragment;

    public FragmentAccessor(AppSizeListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * kind 0 returns the ViewModelStore of requireActivity(), kind 1 its default creation extras, and any other
     * kind the fragment. Each call queries afresh.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment;
        }
    }
}
