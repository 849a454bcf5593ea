package unnamed;

import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subscribed to the app's event bus while a drawer window lives: an app event refreshes the
 * window's menus, so the drawer shows the current state.
 */
public final class ActivityEventSubscriber {
    public final DrawerActivity activity;

    public ActivityEventSubscriber(DrawerActivity activity) {
        this.activity = activity;
    }

    public final void onEventMainThread(BaseEvent event) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.invalidateOptionsMenu();
        Menu menu = activity.activityMenu;
        if (menu != null && activity.populateDrawerMenu(menu)) {
            RecyclerView.Adapter adapter = activity.getDrawerMenuList().getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
