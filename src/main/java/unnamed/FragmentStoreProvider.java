package unnamed;

import kotlin.jvm.internal.Lambda;

public final class FragmentStoreProvider extends Lambda implements ResultSupplier {
    public final int kind;
    public final SizeHistoryFragment fragment;

    public FragmentStoreProvider(SizeHistoryFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Both values come from the object requireActivity() returns and are read on every call.
        // Kind 0 gives the store, and any other kind gives the creation extras.
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            default:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
