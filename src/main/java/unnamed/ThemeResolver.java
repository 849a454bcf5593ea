package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.app2sd.R;

/**
 * Picks the theme of a window: invoke(context, uiModeChange) returns a theme resource id, or 0 to
 * keep the theme the window has; uiModeChange is true when the application follows a day/night change.
 */
public interface ThemeResolver {
    Object invoke(Object context, Object uiModeChange);

    /**
     * The light or dark variant of an app theme. style 0 is the theme with an action bar, 1 the
     * one without, for windows that bring their own toolbar, 2 the translucent one of the windows
     * that only show dialogs.
     */
    static int resolve(Context context, int style, int dark) {
        if (style == 2) {
            return dark != 0 ? R.style.AppTheme_Dark_Translucent : R.style.AppTheme_Translucent;
        }
        if (style == 1) {
            return dark != 0 ? R.style.AppTheme_Dark_NoActionBar : R.style.AppTheme_NoActionBar;
        }
        return dark != 0 ? R.style.AppTheme_Dark : R.style.AppTheme;
    }

    /**
     * The style index of the app theme that the activity declares, or -1 for any other theme.
     */
    static int styleOf(Activity activity) {
        int declared;
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            declared = info.getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        if (declared == R.style.AppTheme || declared == R.style.AppTheme_Dark) {
            return 0;
        }
        if (declared == R.style.AppTheme_NoActionBar || declared == R.style.AppTheme_Dark_NoActionBar) {
            return 1;
        }
        if (declared == R.style.AppTheme_Translucent || declared == R.style.AppTheme_Dark_Translucent) {
            return 2;
        }
        return -1;
    }
}
