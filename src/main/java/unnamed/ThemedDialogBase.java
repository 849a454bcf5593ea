package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.resources.MaterialAttributes;

public class ThemedDialogBase extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void 攥(Bundle bundle) {
        int i;
        Context context = 戄();
        int[] attrs = ThemeAttrs.ATTRS;
        // The style is chosen by a boolean theme attribute, which counts as false when unset. It
        // is then applied together with the saved bundle.
        if (MaterialAttributes.髍(context.getTheme(), 2130969380, false)) {
            i = 2131952519;
        } else {
            i = 2131952475;
        }
        onCreateWithTheme(i, bundle);
    }
}
