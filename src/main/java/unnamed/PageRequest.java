package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.R;

/**
 * Looks up one view of the drawer window layout (drawer_layout) by its index: 0 the drawer
 * layout, 1 and 6 the drawer panel, 2 the drawer header, 3 the navigation view, 4 the content
 * container, 5 the menu list, 7 the drawer ad container.
 */
public final class PageRequest implements ResultSupplier {
    public final DrawerActivity activity;
    public final int index;

    public PageRequest(DrawerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int id;
        switch (index) {
            case 0:
                id = R.id.drawer_layout;
                break;
            case 2:
                id = R.id.drawer_header;
                break;
            case 3:
                id = R.id.nav_view;
                break;
            case 4:
                id = R.id.content_container;
                break;
            case 5:
                id = R.id.drawer_menu_list;
                break;
            case 7:
                id = R.id.drawer_ad_container;
                break;
            default:
                id = R.id.drawer_menu_panel;
                break;
        }
        View view = activity.findViewById(id);
        return view;
    }
}
