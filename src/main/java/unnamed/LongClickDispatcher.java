/*
 * Routes long presses on list rows to an item-action listener for one of two fragment types,
 * chosen by kind.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class LongClickDispatcher implements AdapterView.OnItemLongClickListener {
	public final int kind;
	public final GridFilterFrg owner;

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		AppListHelper helper;
		BaseViewHolder viewTag;
		AppEntry appEntry;
		ItemActionListener listener;
		// kind 0 reads AppListFragment's moveHelper, which may be null; any other kind reads
		// ManageAllAppsFrg's listHelper. owner must match the kind, or the cast throws.
		switch (kind) {
			case 0:
				helper = ((AppListFragment)owner).moveHelper;
				if (helper != null) {
					// While the helper's context menu is open nothing happens, and rows without a
					// view holder or entry return false.
					if (!helper.contextMenuOpen) {
						viewTag = AppListHelper.getViewHolder(view);
						if (viewTag != null) {
							appEntry = viewTag.entry;
							if (appEntry != null) {
								listener = helper.menuListener;
								if (listener != null) {
									// Only a present listener consumes the press. Without one, the
									// host list is refreshed and returning false lets the press go
									// on.
									listener.onItemDismissed(appEntry);
									return true;
								}
								helper.host.refresh();
							}
						}
					}
					return false;
				} else {
					return false;
				}
			default:
				helper = ((ManageAllAppsFrg)owner).listHelper;
				if (!helper.contextMenuOpen) {
					viewTag = AppListHelper.getViewHolder(view);
					if (viewTag != null) {
						appEntry = viewTag.entry;
						if (appEntry != null) {
							listener = helper.menuListener;
							if (listener != null) {
								listener.onItemDismissed(appEntry);
								return true;
							} else {
								helper.host.refresh();
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
		}
	}

    public LongClickDispatcher(GridFilterFrg gridFilterFrg, int param2) {
        super();
        this.kind = param2;
        this.owner = gridFilterFrg;
    }
}
