/*
 * Sets listMode to 4 before the superclass runs, then swaps in its own tip text once the
 * superclass has built the view, and reports itself as fragment-hosted.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public class AllAppsListFrg extends ManageAllAppsFrg {

    public AllAppsListFrg() {
        listMode = 4;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // tipText is only usable after super.onCreateView has run, so the text is set after that
        // call and not before.
        tipText.setText(2131886943);
        return view;
    }

    @Override
    public final boolean isForFragment() {
        return true;
    }
}
