/*
 * Supplier bound to a widget configuration window; switchingField picks which of its views, its
 * ViewModelStore or its default creation extras invoke returns.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheConfWnd;

public final class ClearCacheViewProvider implements ResultSupplier {
   public final int switchingField;
   public final WidgetClearCacheConfWnd wnd;

   public ClearCacheViewProvider(WidgetClearCacheConfWnd wnd, int switchingField) {
      this.switchingField = switchingField;
      this.wnd = wnd;
   }

   @Override
   public final Object invoke() {
      int kind = this.switchingField;
      WidgetClearCacheConfWnd owner = this.wnd;
      switch(kind) {
      case 0:
         return owner.requireView(2131297275);
      case 1:
         return owner.requireView(2131297859);
      case 2:
         return owner.requireView(2131297371);
      case 3:
         return owner.getViewModelStore();
      // Every kind other than 0 to 3 returns the default ViewModel creation extras.
      default:
         return owner.getDefaultViewModelCreationExtras();
      }
   }
}
