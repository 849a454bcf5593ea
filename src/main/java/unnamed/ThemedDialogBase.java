/*
 * Dialog base that picks one of two style resources from a boolean theme attribute when created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;


public class ThemedDialogBase extends ProgressDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        int i;
        Context context = requireContext();
        // The attribute is read through the required context with false as the default passed in,
        // and the chosen style goes to applyStyle along with the saved-state bundle.
        if (ThemeAttributes.getBoolean(2130969380, context, false)) {
            i = 2131952519;
        } else {
            i = 2131952475;
        }
        applyStyle(i, bundle);
    }
}
