/*
 * Supplies the host activity's ViewModelStore for kind 0 and its default creation extras for any
 * other kind. Each value is read through requireActivity when invoked, which throws if the
 * fragment is detached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class FragmentStoreGetter extends Lambda implements ResultSupplier {
    public final int kind;
    public final StorageInfoFragment fragment;

    public FragmentStoreGetter(StorageInfoFragment storageInfoFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = storageInfoFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            default:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
