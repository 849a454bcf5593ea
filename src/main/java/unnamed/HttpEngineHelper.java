/*
 * Static helpers: warmUp does nothing, and createBuilder returns a new HttpEngine.Builder.
 */
package unnamed;

import android.content.Context;
import android.net.http.HttpEngine;

public abstract class HttpEngineHelper {

    public static void warmUp() {
    }

    public static HttpEngine.Builder createBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

}
