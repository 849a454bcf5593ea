/*
 * Callback that receives a Context plus two boolean flags.
 */
package unnamed;

import android.content.Context;

public interface ContextFlagsListener {
    void notify(Context context, boolean firstFlag, boolean secondFlag);
}
