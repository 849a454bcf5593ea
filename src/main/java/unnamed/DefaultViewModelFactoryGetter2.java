package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryGetter2 extends Lambda implements ResultSupplier {
    public final StorageInfoFragment fragment;

    public DefaultViewModelFactoryGetter2(final StorageInfoFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The factory comes from the host activity. requireActivity throws if the fragment is not
     * attached.
     */
    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
