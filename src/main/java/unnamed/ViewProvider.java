/*
 * Supplies one of five things from an AppOptsWnd, chosen by selector. Values 0 to 2 return views
 * looked up by id with requireView, 3 returns the view model store, and any other value returns
 * the default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

public final class ViewProvider implements ResultSupplier {
   public final int selector;
   public final AppOptsWnd wnd;

   public ViewProvider(AppOptsWnd wnd, int kind) {
      this.selector = kind;
      this.wnd = wnd;
   }

   @Override
   public final Object invoke() {
      int selector = this.selector;
      AppOptsWnd wnd = this.wnd;
      switch (selector) {
         case 0:
            return wnd.requireView(2131297862);
         case 1:
            return wnd.requireView(2131296616);
         case 2:
            return wnd.requireView(2131297310);
         case 3:
            return wnd.getViewModelStore();
         default:
            return wnd.getDefaultViewModelCreationExtras();
      }
   }
}
