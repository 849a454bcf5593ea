/*
 * Presets the inherited app list screen's flags in its constructor and reports itself as a simple
 * window.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public class AppMoveFragment extends AppListFragment {
	public AppMoveFragment() {
		super();
		moveMode = 1;
		trialMode = true;
		useExternalStorage = true;
	}

	@Override
	public final boolean isSimpleWindow() {
		return true;
	}

	@Override
	public final void reloadData() {
		// Only the header text is set here; the parent's reload is not called.
		headerText.setText(R.string.app_extra_text_move_int2ext);
	}
}
