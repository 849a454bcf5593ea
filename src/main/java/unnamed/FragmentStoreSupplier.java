/*
 * Supplies a value from the activity that hosts the AdHostWnd fragment, looked up through
 * requireActivity on each call. Type 0 returns the activity's ViewModelStore, and any other type
 * returns its default view-model creation extras.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;
import kotlin.jvm.internal.Lambda;

public final class FragmentStoreSupplier extends Lambda implements ResultSupplier {
    public final AdHostWnd wnd;
	public final int type;

    public FragmentStoreSupplier(AdHostWnd wnd, int type) {
        super(0);
		this.type = type;
        this.wnd = wnd;
    }

    @Override
	public Object invoke() {
		Fragment fragment = wnd;
		switch (type) {
			case 0:
				return fragment.requireActivity().getViewModelStore();

			default:
				return fragment.requireActivity().getDefaultViewModelCreationExtras();
		}
    }
}
