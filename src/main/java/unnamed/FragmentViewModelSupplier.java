package unnamed;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelSupplier extends Lambda implements ResultSupplier {
    public final int kind;
    public final Fragment fragment;

    public FragmentViewModelSupplier(Fragment stepsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = stepsFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 supplies the view model store. Any other kind supplies the default creation
        // extras. Both come from requireActivity().
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            default:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
