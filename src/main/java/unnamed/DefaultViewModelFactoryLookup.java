/*
 * Supplies the ViewModelProvider.Factory for a GroupAppsFragment view model. invoke takes the
 * store owner from ownerProducer and returns that owner's default factory when it offers one.
 * Otherwise it returns the fragment's own default factory. The owner is read at invoke time, not
 * at construction.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class DefaultViewModelFactoryLookup extends Lambda implements ResultSupplier {
    public final GroupAppsFragment fragment;
    public final Lazy ownerProducer;

    public DefaultViewModelFactoryLookup(GroupAppsFragment fragment, Lazy ownerProducer) {
        // Arity 0: this is a no-argument Kotlin lambda.
        super(0);
        this.fragment = fragment;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner value = (ViewModelStoreOwner) this.ownerProducer.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        // Two cases fall back to the fragment's factory: an owner that doesn't implement
        // HasDefaultViewModelProviderFactory, and one that does but returns a null factory.
        if (value instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) value;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
