/*
 * Builds a two-button dialog whose title, message and button labels come from the fragment
 * arguments, read under the AlertDialogFragment keys.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public final class ConfirmDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_MODE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments must be set before the dialog is created. The positive button passes 0 and the
        // negative button passes 1 to PermissionDialogClickListener.
        return DialogBuilders.createDialogBuilder(getContext())
                .setTitle(args.getCharSequence(AlertDialogFragment.KEY_TITLE))
                .setMessage(args.getCharSequence(AlertDialogFragment.KEY_MESSAGE))
                .setPositiveButton(args.getString(AlertDialogFragment.KEY_POSITIVE), new PermissionDialogClickListener(this, 0))
                .setNegativeButton(args.getString(AlertDialogFragment.KEY_NEGATIVE), new PermissionDialogClickListener(this, 1))
                .create();
    }

}
