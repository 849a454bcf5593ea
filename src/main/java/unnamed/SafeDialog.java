/*
 * Dialog whose show returns without showing when its underlying Activity is reported invalid, and
 * which swallows any exception from showing. A failed show therefore never reaches the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public final class SafeDialog extends AppCompatDialog {

    public SafeDialog(Context ctx, int theme) {
        super(ctx, theme);
    }

    @Override
    public final void show() {
        // The dialog context is unwrapped first. Contexts that are not an Activity skip the
        // validity check and go straight to show.
        var ctx = FragmentWndActivity.getBaseContextOrSelf(getContext());
        if (ctx instanceof Activity) {
            if (FragmentWndActivity.IsWndInvalid(ctx)) {
                return;
            }
        }
        try {
            super.show();
        } catch (Exception ignore) {
            // failures to show the dialog are ignored
        }
    }
}
