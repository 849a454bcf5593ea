/*
 * Deferred lookup on an EditAppsOfGroupsWnd, where the constructor's index fixes what invoke
 * returns. Indexes 0 to 5 each return a view from requireView with its own id, 6 returns the
 * window's ViewModelStore, and any other value, negatives included, returns its default view-model
 * creation extras. Nothing is cached, so each call repeats the lookup.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;

public final class ViewByIdSupplier implements ResultSupplier {
    public final int index;
    public final EditAppsOfGroupsWnd wnd;

    public ViewByIdSupplier(EditAppsOfGroupsWnd editAppsOfGroupsWnd, int n) {
        this.index = n;
        this.wnd = editAppsOfGroupsWnd;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return this.wnd.requireView(2131297281);
            }
            case 1: {
                return this.wnd.requireView(2131297279);
            }
            case 2: {
                return this.wnd.requireView(2131296733);
            }
            case 3: {
                return this.wnd.requireView(2131296731);
            }
            case 4: {
                return this.wnd.requireView(2131297863);
            }
            case 5: {
                return this.wnd.requireView(2131297808);
            }
            case 6: {
                return this.wnd.getViewModelStore();
            }
            default: {
                return this.wnd.getDefaultViewModelCreationExtras();
            }
        }
    }
}
