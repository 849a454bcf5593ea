/*
 * Fragment retained across configuration changes: setRetainInstance is called before
 * super.onCreate.
 */
package unnamed;

import android.os.Bundle;

public final class PrefFragmentBase extends BaseFragment {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
