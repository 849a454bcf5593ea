package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;

public final class DrawerToggleListener extends ActionBarDrawerToggle {
	public final DrawerActivity host;

	public DrawerToggleListener(DrawerActivity activity, blBaseDrawerLayout blBaseDrawerLayout) {
        super(activity, blBaseDrawerLayout);
        this.host = activity;
	}

	@Override
	public final void onDrawerOpened(View view) {
        // Opening passes 1.0f here. Closing passes 0.0f.
        鐹(1.0f);
        // Opening passes 讂 to case_.驂, closing passes 鐹, and both do so only when 驂 is set.
        if (驂) {
            int n = 讂;
            case_.驂(n);
        }
        DrawerActivity activity = this.host;
        // The menu is invalidated first, and the drawer list is then refreshed only when
        // populateDrawerMenu reports a change.
        activity.invalidateOptionsMenu();
        MenuBuilder menu = activity.activityMenu;
        // refresh the drawer list when the menu contents changed
        if (menu != null && activity.populateDrawerMenu(menu)) {
            RecyclerView.Adapter adapter = activity.getDrawerMenuList().getAdapter();
            if (adapter != null) {
                adapter.籩();
            }
        }
    }

	@Override
	public final void onDrawerClosed(View view) {
        鐹(0.0f);
        if (驂) {
            int n = 鐹;
            case_.驂(n);
        }
        this.host.invalidateOptionsMenu();
    }
}
