/*
 * Base dialog fragment that chooses its dialog theme in onCreate and builds a SafeDialog with it.
 * Under a Material 3 theme it takes the context's alertDialogTheme attribute; otherwise it uses
 * Theme_AA_Dialog_Alert. The choice goes to applyStyle, and onCreateDialog later reads it back
 * through getTheme(). setupDialog handles AppCompatDialog styles itself and hands any other dialog
 * to the superclass.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemedDialogFragment extends SafeDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        Context context = requireContext();
        // Builds the dialog with the fragment's current getTheme().
        return new SafeDialog(context, getTheme());
    }

    @Override
    public final void dismissIfAlive() {

        FragmentActivity host;

        // The dialog is dismissed only when the fragment still has an activity and
        // AppUtils.isValid accepts it; otherwise the call does nothing.
        if ((host = getActivity()) != null && AppUtils.isValid(host)) {
            dismissSafely();
        }
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        // For an AppCompatDialog, super.setupDialog is never called. Styles 1 and 2 only request
        // the window feature, and any other style changes nothing.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog appCompatDialog = (AppCompatDialog) dialog;
            switch (style) {
                case 1:
                case 2:
                    appCompatDialog.getDelegate().requestWindowFeature(1);
                    return;
                case 3:
                    // Style 3 also makes the window non-focusable and non-touchable
                    Window window = appCompatDialog.getWindow();
                    if (window != null) {
                        window.addFlags(24);
                    }
                    appCompatDialog.getDelegate().requestWindowFeature(1);
                    return;
                default:
                    return;
            }
        }
        super.setupDialog(dialog, style);
    }

    @Override
    public void onCreate(Bundle bundle) {

        int nTheme;
        Context ctx;

        ctx = requireContext();
        Context themeCtx = requireContext();
        int[] attrs = ThemeAttributes.attrValueHolder;
        Resources.Theme theme = themeCtx.getTheme();

        nTheme = 0;
        if (MaterialAttributes.resolveBoolean(themeCtx, R.attr.isMaterial3Theme, false)) {
            TypedValue outValue = new TypedValue();
            // If the attribute does not resolve, nTheme stays 0 and applyStyle receives 0.
            if (!ctx.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true)) {
                outValue = null;
            }
            if (outValue != null) {
                nTheme = outValue.data;
            }
        } else {
            nTheme = R.style.Theme_AA_Dialog_Alert;
        }

        // This runs on every onCreate, so a recreated fragment picks the theme again from the
        // current context.
        applyStyle(nTheme, bundle);
    }
}
