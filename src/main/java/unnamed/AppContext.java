package unnamed;

import android.content.Context;

/**
 * Short accessors for the application singleton that NetworkUtils.getInstance() returns.
 */
public final class AppContext {
    public static BaseApplication2 getInstance() {
        return (BaseApplication2) NetworkUtils.getInstance();
    }

    public static Context get() {
        return NetworkUtils.getInstance();
    }

    public static boolean isDarkMode(Context context) {
        return NetworkUtils.isDarkMode(context);
    }
}
