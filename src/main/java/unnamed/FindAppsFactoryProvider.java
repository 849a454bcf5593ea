/*
 * Supplies the ViewModel factory for FindAppsFrg, preferring the one offered by the lazily
 * resolved store owner.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg;

public final class FindAppsFactoryProvider extends Lambda implements ResultSupplier {
    public final FindAppsFrg frg;
    public final Lazy owner;

    public FindAppsFactoryProvider(FindAppsFrg findAppsFrg, Lazy lazyView) {
        super(0);
        this.frg = findAppsFrg;
        this.owner = lazyView;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        // The owner is read from the Lazy on each invoke. Its own default factory is used only
        // when it implements HasDefaultViewModelProviderFactory and returns a non-null factory;
        // otherwise the fragment's default factory is returned.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        }
        return (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) ? this.frg.getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
    }
}
