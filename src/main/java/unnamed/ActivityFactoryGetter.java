package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryGetter extends Lambda implements ResultSupplier {
    public final AppListFragment owner;

    public ActivityFactoryGetter(AppListFragment owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
