/*
 * Supplier that returns the window's default ViewModelProvider.Factory each time it is invoked.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheConfWnd;

public final class WidgetClearCacheViewModelFactory implements ResultSupplier {
    public final WidgetClearCacheConfWnd wnd;

    public WidgetClearCacheViewModelFactory(WidgetClearCacheConfWnd widgetClearCacheConfWnd) {
        this.wnd = widgetClearCacheConfWnd;
    }

    @Override
    public final Object invoke() {
        WidgetClearCacheConfWnd widgetClearCacheConfWnd = this.wnd;
        // Fetched from the window on every invoke, so this class caches no factory.
        ViewModelProvider.Factory factory = widgetClearCacheConfWnd.getDefaultViewModelProviderFactory();
        return factory;
    }
}
