package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;

/**
 * Supplies a value for the edit-groups window: kind 0 a new view-model factory on every call, any
 * other kind the group spinner's adapter.
 */
public final class ViewModelFactory implements ResultSupplier {
    public final EditAppsOfGroupsWnd owner;
    public final int kind;

    public ViewModelFactory(EditAppsOfGroupsWnd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return new SavedStateFactory(owner, true);
        }
        return (ArrayAdapter) ((Spinner) owner.groupSpinner.getValue()).getAdapter();
    }
}
