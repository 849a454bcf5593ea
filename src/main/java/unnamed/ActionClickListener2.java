/*
 * Turns a click on an app row into one of two helper actions. The integer fixed at construction
 * picks the action, which then runs with the stored context and app entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final AppEntry item;


    public ActionClickListener2(Context context, AppEntry appEntry, int i) {
        this.action = i;
        this.context = context;
        this.item = appEntry;
    }


    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppEntry appEntry = this.item;
        Context context = this.context;
        // Action 0 shares the app. Every other value, negatives included, falls to the default
        // branch and launches it instead.
        switch (i) {
            case 0:
                AppListHelper.shareApp(context, appEntry);
                return;
            default:
                AppListHelper.launchApp(context, appEntry);
                return;
        }
    }
}
