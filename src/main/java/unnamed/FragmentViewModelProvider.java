package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;

/**
 * Selectors 0 and 2 supply the activity's ViewModelStore, 1 and 3 its default creation extras;
 * any other selector returns the fragment itself, not a value reached through requireActivity().
 */
public final class FragmentViewModelProvider extends Lambda implements ResultSupplier {
    public final int selector;

    public final Fragment fragment;

    public FragmentViewModelProvider(Fragment fragment, int selector) {
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getViewModelStore();
            case 3:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment;
        }
    }
}
