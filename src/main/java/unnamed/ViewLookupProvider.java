/*
 * Returns one view of a DrawerActivity each time invoke runs, chosen by the index fixed at
 * construction. Indexes 0 to 2 use getView for the three chart views. Indexes 3 to 6 use
 * requireView for the drawer menu, drawer layout, main content and ad view. Any larger index also
 * uses requireView, for the toolbar holder.
 */
package unnamed;

public final class ViewLookupProvider implements ResultSupplier {
    public final int index;
    public final DrawerActivity wnd;

    public ViewLookupProvider(DrawerActivity drawerActivity, int i) {
        this.index = i;
        this.wnd = drawerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return wnd.getView(R.id.nav_memory_chart);
            case 1:
                return wnd.getView(R.id.nav_typechart_chart);
            case 2:
                return wnd.getView(R.id.nav_storage_chart);
            case 3:
                return wnd.requireView(R.id.left_drawer_menu);
            case 4:
                return wnd.requireView(R.id.drawer_layout);
            case 5:
                return wnd.requireView(R.id.main_content);
            case 6:
                return wnd.requireView(R.id.adView);
            default:
                return wnd.requireView(R.id.toolbar_holder);
        }
    }
}
