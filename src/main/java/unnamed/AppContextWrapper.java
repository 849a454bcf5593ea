/*
 * Wraps a Context with no overrides, so ContextWrapper delegates every call to the wrapped base.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(Context context) {
        super(context);
    }
}
