package unnamed;

import android.os.Bundle;

public final class PrefFragmentBase extends BaseFragment {

	@Override
	public final void 攥(Bundle savedInstanceState) {
		ensureInitialized();
		super.攥(savedInstanceState);
	}

	@Override
	public final void 鷞() {
		// Only sets the flag and never calls the superclass.
		鷞 = true;
	}
}
