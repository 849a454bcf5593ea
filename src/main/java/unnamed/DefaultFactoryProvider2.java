/*
 * Zero-argument lambda that returns the host activity's default ViewModel factory for the
 * fragment; requireActivity throws if the fragment is detached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider2 extends Lambda implements ResultSupplier {
    public final ArchiveAppsFrg storeOwner;

    public DefaultFactoryProvider2(ArchiveAppsFrg store) {
        super(0);
        this.storeOwner = store;
    }


    @Override
    public final Object invoke() {
        return this.storeOwner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
