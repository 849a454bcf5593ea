/*
 * Links drawer open and close events to a DrawerActivity so its options menu and drawer menu list
 * stay in step. Opening rebuilds the options menu and, when the activity reports that the menu
 * changed, tells the drawer list's adapter to redraw. Closing only rebuilds the options menu.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.R;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;

public final class DrawerToggleListener extends ActionBarDrawerToggle {
	public final DrawerActivity host;

	public DrawerToggleListener(DrawerActivity activity, blBaseDrawerLayout blBaseDrawerLayout) {
        // The two string resources are the accessibility descriptions ActionBarDrawerToggle
        // announces for opening and closing.
        super(activity, blBaseDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.host = activity;
	}

	@Override
	public final void onDrawerOpened(View view) {
        // The toggle shows the open state and announces the close action.
        super.onDrawerOpened(view);
        DrawerActivity activity = this.host;
        activity.invalidateOptionsMenu();
        // activityMenu is null until the menu exists, and in that case the drawer list is left as
        // it is.
        MenuBuilder menu = activity.activityMenu;
        // refresh the drawer list when the menu contents changed
        if (menu != null && activity.populateDrawerMenu(menu)) {
            RecyclerView.Adapter adapter = activity.getDrawerMenuList().getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

	@Override
	public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.host.invalidateOptionsMenu();
    }
}
