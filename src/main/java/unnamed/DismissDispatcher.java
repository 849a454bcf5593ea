/*
 * Routes a dialog's dismiss event to one of three static yc0 handlers, passing the owner and the
 * dialog; the selector given at construction picks the handler.
 */
package unnamed;

import dramerex.yc0;

import android.content.DialogInterface;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int selector;

    public final yc0 owner;

    public DismissDispatcher(yc0 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (selector) {
            case 0:
                yc0.c(owner, dialog);
                return;
            case 1:
                yc0.d(owner, dialog);
                return;
            // Any selector other than 0 or 1, negative values included, falls through to yc0.a.
            default:
                yc0.a(owner, dialog);
                return;
        }
    }
}
