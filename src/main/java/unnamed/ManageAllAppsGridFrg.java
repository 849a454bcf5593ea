/*
 * Grid variant of ManageAllAppsFrg that uses listMode 3. After the superclass builds the view, it
 * sets the tip text and hides memContainer. When the view is created, it hands the grid to a
 * SideInsetPadder collected while the fragment is started.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public class ManageAllAppsGridFrg extends ManageAllAppsFrg {

    public ManageAllAppsGridFrg() {
        listMode = 3;
    }

	@Override
	public final boolean isForFragment() {
		return true;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// When memContainer is visible, no inset handling is installed.
		if (memContainer.getVisibility() == View.VISIBLE) {
			return;
		}
		GridView grid = gridView;
		InsetsHandler.collectWhenStarted(this, new SideInsetPadder(3, grid, true));
	}

	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tipText.setText(R.string.mem_fast_tip);
        hideMemContainer();
        return view;
    }
}
