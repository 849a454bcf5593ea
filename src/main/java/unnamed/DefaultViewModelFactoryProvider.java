package unnamed;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;

public final class DefaultViewModelFactoryProvider implements ResultSupplier {
    public final ClearCacheIgnoredImportWnd wnd;

    public DefaultViewModelFactoryProvider(ClearCacheIgnoredImportWnd clearCacheIgnoredImportWnd) {
        this.wnd = clearCacheIgnoredImportWnd;
    }

    @Override
    public final Object invoke() {
        return this.wnd.getDefaultViewModelProviderFactory();
    }
}
