/*
 * Holds a context and a progress dialog, and exposes the shared BaseApplication2 instance through
 * two identical static getters.
 */
package unnamed;

import android.content.Context;

public final class AppHolder extends AppUtils3 {
    public Context context;
    public ProgressDialog adapter;

    public static BaseApplication2 get() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getApp() {
        return BaseApplication2.instance;
    }
}
