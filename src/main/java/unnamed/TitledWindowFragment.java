/*
 * App list fragment set to move mode 2 with trial and external-storage flags off; reloading only
 * sets the header to the archived label.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public class TitledWindowFragment extends AppListFragment {
    public TitledWindowFragment() {
        this.moveMode = 2;
        this.trialMode = false;
        this.useExternalStorage = false;
    }

    @Override // com.lorsaza.gphone.app2sd.frg.AppListFragment
    public final void reloadData() {
        this.headerText.setText(R.string.archived);
    }
}
