package unnamed;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

/**
 * Factory producer of an activity-scoped view model: the host activity's default factory.
 */
public final class DefaultViewModelFactoryGetter2 extends Lambda implements ResultSupplier {
    public final Fragment fragment;

    public DefaultViewModelFactoryGetter2(final Fragment fragment) {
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
