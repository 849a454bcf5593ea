/*
 * AppListFragment preset to move mode 0, trial mode on and external storage off; reloading only
 * sets the header text from a string resource.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public class SimpleWindowFragment extends AppListFragment {
    public SimpleWindowFragment() {
        this.moveMode=0;
        this.trialMode=true;
        this.useExternalStorage=false;
    }

    @Override
    public final void reloadData() {
        this.headerText.setText(2131886954);
    }
}
