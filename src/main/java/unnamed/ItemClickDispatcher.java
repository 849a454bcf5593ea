/*
 * One AdapterView click listener shared by several screens, where kind decides how target is cast
 * and what a click does. Kind 0 forwards the position to an ItemPresenter. Kinds 1 and 2 open a
 * list helper's menu anchored at the clicked view. Any other kind opens the clicked subdirectory
 * in MySelectDirWnd. The target must be the type its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

import java.io.File;

public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

	public ItemClickDispatcher( int kind, Object target ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int k = this.kind;
        Object p = this.target;
		switch (k) {
            case 0: {
                ItemPresenter presenter = (ItemPresenter) p;
                presenter.onItemClicked(position);
                return;
            }
            // A null moveHelper makes the click do nothing.
            case 1: {
                AppListHelper h = ((com.lorsaza.gphone.app2sd.frg.AppListFragment) p).moveHelper;
                if (h != null) {
                    h.showMenu(view);
                }
                return;
            }
            case 2:
                ((ManageAllAppsFrg) p).listHelper.showMenu(view);
                return;
            default: {
 				MySelectDirWnd wnd = (MySelectDirWnd) p;
                int defaultIndex = MySelectDirWnd.DEFAULT_INDEX;
				File[] subDirs = wnd.subDirs;
                // A missing listing or an out-of-range position leaves the window unchanged.
                if (subDirs != null && position >= 0 && position < subDirs.length) {
                    wnd.showDirectory(subDirs[position]);
                }
                return;
            }
        }
    }
	
}
