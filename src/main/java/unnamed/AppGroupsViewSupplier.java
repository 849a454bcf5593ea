/*
 * Hands back one object from an AppGroupsImportWnd each time invoke runs, chosen by the index
 * fixed at construction. Indices 0 to 3 return views fetched with requireView by resource id, 4
 * returns the view model store, and any other value returns the default view model creation
 * extras.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;

public final class AppGroupsViewSupplier implements ResultSupplier {
  public final int index;

  public final AppGroupsImportWnd window;

  public AppGroupsViewSupplier(final AppGroupsImportWnd window, final int index) {
    this.index = index;
    this.window = window;
  }

  @Override
  public final Object invoke() {
    final int index = this.index;
    final AppGroupsImportWnd window = this.window;
    switch (index) {
      case 0:
        return window.requireView(2131297633);
      case 1:
        return window.requireView(2131296692);
      case 2:
        return window.requireView(2131297653);
      case 3:
        return window.requireView(2131297389);
      case 4:
        return window.getViewModelStore();
      default:
        return window.getDefaultViewModelCreationExtras();
    }
  }
}
