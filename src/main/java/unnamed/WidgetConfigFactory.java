/*
 * On invoke, returns the default view model provider factory of the WidgetGroupConfWnd it was
 * built with, so the lookup waits until the call.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;

public final class WidgetConfigFactory implements ResultSupplier {
    public final WidgetGroupConfWnd wnd;

    public WidgetConfigFactory(WidgetGroupConfWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return this.wnd.getDefaultViewModelProviderFactory();
    }
}
