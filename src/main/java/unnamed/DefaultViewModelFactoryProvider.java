package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Supplies the window's default view-model factory, for a ViewModelLazy built before onCreate.
 */
public final class DefaultViewModelFactoryProvider implements ResultSupplier {
    public final ComponentActivity wnd;

    public DefaultViewModelFactoryProvider(ComponentActivity wnd) {
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return this.wnd.getDefaultViewModelProviderFactory();
    }
}
