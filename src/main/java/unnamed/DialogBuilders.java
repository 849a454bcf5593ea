/*
 * Chooses the dialog builder from a theme boolean resolved on the context: a Material builder when
 * it resolves true, and an AppCompat builder when it is false or not set.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.resources.MaterialAttributes;

public abstract class DialogBuilders {
    public static final AlertDialog.Builder createDialogBuilder(Context context) {
        int[] attrs = ThemeAttrs.ATTRS;
        if (MaterialAttributes.resolveBoolean(context, 2130969380, false)) {
            return new MaterialAlertDialogBuilder(context, 0);
        }
        return new AlertDialog.Builder(context);
    }
}
