package unnamed;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Builds the context menu of a long-pressed app in a list grid. kind 0 serves AppListFragment,
 * any other kind ManageAllAppsFrg; both hand the pressed row to their AppListHelper.
 */
public final class ContextMenuCreator implements View.OnCreateContextMenuListener {
    public final int kind;
    public final GridFilterFrg owner;

    public ContextMenuCreator(GridFilterFrg owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        View row = menuInfo instanceof AdapterView.AdapterContextMenuInfo
                ? ((AdapterView.AdapterContextMenuInfo) menuInfo).targetView : v;
        AppListHelper helper = this.kind == 0 ? ((AppListFragment) this.owner).moveHelper
                : ((ManageAllAppsFrg) this.owner).listHelper;
        helper.onCreateContextMenu(menu, row);
    }
}
