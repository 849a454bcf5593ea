package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * A row of the denied-permissions dialog: closes the dialog and opens the way to grant the
 * permission of that row.
 */
public final class PermissionItemClickListener implements AdapterView.OnItemClickListener {
    public final PermissionRequester owner;
    public final List denied;
    public final Dialog dialog;

    public PermissionItemClickListener(PermissionRequester owner, List denied, Dialog dialog) {
        this.owner = owner;
        this.denied = denied;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= denied.size()) {
            return;
        }
        dialog.dismiss();
        owner.requestSpecialPermission((String) denied.get(position));
    }
}
