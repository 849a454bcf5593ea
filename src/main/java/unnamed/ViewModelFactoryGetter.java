package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda implements ResultSupplier {
    public final AppGroupsFragment owner;

    public ViewModelFactoryGetter(AppGroupsFragment owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
