/*
 * Dialog click listener that reports the stored item list to the owner's host as denied
 * permissions, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {

    public final PermissionRequester owner;
    public final List items;

    public DialogClickListener4(
            PermissionRequester owner,
            List items
    ) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int which
    ) {
        owner.host.onPermissionsDenied(items);
    }
}
