/*
 * Variant of the ManageAllAppsFrg app list that runs with list mode 5. Once the superclass has
 * built its view, it shows the no-title text in tipText.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public class TitledAppsFrg extends ManageAllAppsFrg {
    
    public TitledAppsFrg() {
        listMode = 5;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView returns, so it replaces any text the superclass
        // placed in tipText.
        tipText.setText(R.string.no_title_tv);
        return view;
    }
    
}
