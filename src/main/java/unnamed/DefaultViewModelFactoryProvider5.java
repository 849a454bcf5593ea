/*
 * Supplier that returns the wrapped AppSetupWnd's default ViewModelProvider factory, reading it
 * anew on each invoke rather than caching it.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.setup.AppSetupWnd;

public final class DefaultViewModelFactoryProvider5 implements ResultSupplier{
  public final AppSetupWnd wnd;

  public DefaultViewModelFactoryProvider5(AppSetupWnd wnd) {
    this.wnd = wnd;
  }

	@Override
  public final Object invoke(){
    return this.wnd.getDefaultViewModelProviderFactory();
  }

}
