package unnamed;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.setup.AppSetupWnd;

/**
 * Lazy parts of the setup window: 0 the primary button, 1 the secondary button, 2 the
 * ViewModelStore, any other index the default creation extras.
 */
public final class OwnerProvider implements ResultSupplier {
    public final int index;
    public final AppSetupWnd window;

    public OwnerProvider(AppSetupWnd window, int index) {
        this.index = index;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return window.requireView(R.id.btn_setup_primary);
            case 1:
                return window.requireView(R.id.btn_setup_secondary);
            case 2:
                return window.getViewModelStore();
            default:
                return window.getDefaultViewModelCreationExtras();
        }
    }
}
