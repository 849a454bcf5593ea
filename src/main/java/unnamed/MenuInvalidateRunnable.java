/*
 * Runs one of two actions on a ComponentActivity, chosen by actionType: 0 invalidates the options
 * menu, and any other value passes the activity to a static ComponentActivity helper.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class MenuInvalidateRunnable implements Runnable {
    public final int actionType;
    public final ComponentActivity activity;

    public MenuInvalidateRunnable(ComponentActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                int i = ComponentActivity.襩;
                this.activity.invalidateMenu();
                return;
            default:
                ComponentActivity.轞(this.activity);
                return;
        }
    }
}
