/*
 * Grid variant of ManageAllAppsFrg that shows the grid tip text and hides memContainer. While
 * started, it pads the grid for side insets.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public class GridAppsFragment extends ManageAllAppsFrg {
    public GridAppsFragment() {
        this.listMode = 7;
    }

    @Override
    public final boolean isForFragment() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View ret = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.tipText.setText(R.string.manage_sdcard_grid_tip_apps);
        hideMemContainer();
        return ret;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Inset padding is set up only while memContainer is not visible; a visible container
        // skips it entirely.
        if (memContainer.getVisibility() == View.VISIBLE) return;

        final GridView grid = this.gridView;
        // SideInsetPadder is attached to the grid through InsetsHandler.collectWhenStarted, so
        // collection follows this fragment's started state.
        InsetsHandler.collectWhenStarted(this, new SideInsetPadder(3, grid, true));
    }
}
