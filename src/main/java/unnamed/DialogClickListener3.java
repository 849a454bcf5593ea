/*
 * Sends a dialog button click to one of four static yc0 methods, chosen by kind, each given the
 * stored view model, the dialog and the clicked button index. Kind 0 goes to c, 1 to b, 2 to d and
 * any other kind to a.
 */
package unnamed;

import dramerex.yc0;

import android.content.DialogInterface;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final yc0 dialogViewModel;

    public DialogClickListener3(yc0 dialogActions, int i) {
        this.kind = i;
        this.dialogViewModel = dialogActions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                yc0.c(this.dialogViewModel, dialogInterface, i);
                break;
            case 1:
                yc0.b(this.dialogViewModel, dialogInterface, i);
                break;
            case 2:
                yc0.d(this.dialogViewModel, dialogInterface, i);
                break;
            default:
                yc0.a(this.dialogViewModel, dialogInterface, i);
                break;
        }
    }
}
