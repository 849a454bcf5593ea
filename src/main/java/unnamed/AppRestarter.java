package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Restarts the app's screens after a theme change: the launcher activity starts in a cleared
 * task, so every window is created again with the new theme.
 */
public final class AppRestarter {

    public static void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            activity.recreate();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
