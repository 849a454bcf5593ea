package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * The overview page of ArchiveAppsWnd: the apps that can be archived (list mode 6). Its sibling
 * page of archived apps is GridAppsFragment (list mode 7).
 */
public class ArchiveOverviewFragment extends ManageAllAppsFrg {
    public ArchiveOverviewFragment() {
        // Set in the constructor so the mode is in place before the base views are built.
        this.listMode = 6;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        this.tipText.setText(R.string.archive_overview_tip);
        this.hideMemContainer();
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // While the memory container shows, side insets are not applied to the grid.
        if (this.memContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        GridView grid = this.gridView;
        InsetsHandler.collectWhenStarted(this, new SideInsetPadder(3, grid, true));
    }
}
