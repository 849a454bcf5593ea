/*
 * A zero-argument function that looks up the owner's activity on each call and returns that
 * activity's default ViewModel provider factory.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryLambda extends Lambda implements ResultSupplier {
    public final ClearCacheFragment owner;

    public DefaultViewModelFactoryLambda(ClearCacheFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
