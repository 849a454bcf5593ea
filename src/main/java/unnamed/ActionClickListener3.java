/*
 * Runs one of three batch operations on the apps selected in the host fragment when the view is
 * clicked. The operation is fixed at construction: action 0 starts cache clearing, action 1 starts
 * force-stopping, and any other value starts archiving. Each branch does nothing when the
 * selection is empty and passes request code 100 to the window it starts.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;
import java.util.Set;

public final class ActionClickListener3
implements View.OnClickListener {
	public final int actionId;
	public final AppGroupsFragment host;
	public ActionClickListener3(AppGroupsFragment app, int actionId) {
		this.actionId = actionId;
		host = app;
	}

	@Override
	public final void onClick(View v) {
		switch (actionId) {
			case 0:
				int sharedFlags = AppGroupsFragment.INITIAL_MODE;
				AppGroupsFragment clearAppsCacheAction = host;
				Set selection = clearAppsCacheAction.selectedKeys;
				if (selection.size() > 0) {
					Random shuffler = BaseApplication2.random;
					BaseApplication2 networkUtils = NetworkUtils.getInstance();
					PackageSizeCache lookup = networkUtils.packageSizeCache;
					// The field is already typed PackageSizeCache, so this test fails only for
					// null, and null is what gets passed on.
					if (!(lookup instanceof PackageSizeCache)) {
						lookup = null;
					}
					ClearAppsCacheWnd.startClearing(clearAppsCacheAction.getActivity(), clearAppsCacheAction, lookup, (Collection<String>) selection, false, null, 100);
				}
				break;
			case 1:
				int mode = AppGroupsFragment.INITIAL_MODE;
				AppCacheListFrg forceStopAction = host;
				Set targets = forceStopAction.selectedKeys;
				if (targets.size() > 0) {
					String extraName = BatchForceStopAppsWnd.PKG_NAMES_KEY;
					// The selected set is copied into a list, so the order of the ids is the set's
					// iteration order.
					ArrayList ids = new ArrayList(targets);
					if (!ids.isEmpty()) {
						ViewBinder.startForceStop(forceStopAction, ids, 100);
					}
				}
				break;
			// Every action id other than 0 and 1 lands here and archives the selection.
			default:
				int baseMode = AppGroupsFragment.INITIAL_MODE;
				AppCacheListFrg archiveAction = host;
				Set batchIds = archiveAction.selectedKeys;
				if (batchIds.size() > 0) {
					String key = BatchArchiveAppsWnd.KEY_PACKAGE_NAMES;
					ArrayList orderedNames = new ArrayList(batchIds);
					ViewUtils.startBatchArchive(archiveAction, orderedNames, true, 100);
				}
				break;
		}
	}
}
