package unnamed;

import android.view.Menu;

/**
 * Subscribed to the app's event bus while a drawer window lives: when the app groups changed, the
 * window's pinned groups are loaded again (ResumableJob kind 14, once the window is resumed).
 */
public final class ActivityEventSubscriber {
    public final BaseDrawerActivity drawer;

    public ActivityEventSubscriber(BaseDrawerActivity drawer) {
        this.drawer = drawer;
    }

    public final void onEventMainThread(Singleton event) {
        Menu menu = drawer.activityMenu;
        if (menu != null) {
            LifecycleLaunches.launch(drawer, new ResumableJob(this, menu, null, 14));
        }
    }
}
