package unnamed;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

public class AppMoveFragment extends AppListFragment {
	/**
	 * Fields are set after super() so these values replace whatever the base constructor assigned.
	 */
	public AppMoveFragment() {
		super();
		moveMode = 1;
		trialMode = true;
		useExternalStorage = true;
	}

	@Override
	public final boolean isCancelable() {
		return true;
	}

	@Override
	public final void reloadData() {
		mTitleView.setText(R.string.app_extra_text_move_int2ext);
	}
}
