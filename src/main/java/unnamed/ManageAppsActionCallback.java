/*
 * Drives the multi-select action mode of ManageAllAppsFrg. onCreateActionMode saves the status bar
 * color, inflates a menu and sets the floating button by the fragment's listMode, and wires that
 * button to performSelectedAction. Menu taps and the button take the adapter's selection into the
 * fragment's pendingPkgs, finish the mode and start the chosen batch work, after which pendingPkgs
 * is cleared and nulled. onDestroyActionMode clears the selection, restores the status bar color
 * and hides the button.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class ManageAppsActionCallback implements ActionMode.Callback {
	public final ManageAllAppsFrg frag;
	/**
	 * Status bar color saved when the mode starts and put back when it ends.
	 */
	public int themeId = 0;

	public ManageAppsActionCallback(ManageAllAppsFrg f) {
		frag = f;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		ManageAllAppsFrg f = this.frag;
		FragmentActivity activity = f.requireActivity();

		// Clears both the fragment's and the adapter's selection, then redraws the grid so no item
		// still shows as selected.
		if (null != f.adapter) {
			ManageAppsAdapter adapter = (ManageAppsAdapter) f.adapter;
			adapter.frg.selectedPackages = null;
			adapter.selectedPkgs.clear();
			adapter.frg.gridView.invalidateViews();
		}
		// With actionMode null, performSelectedAction returns false until a new mode starts.
		f.actionMode = null;
		f.selectedPackages = null;

		// themeId stays 0 if onCreateActionMode never ran for this callback.
		StatusBarUtils.setStatusBarColor(activity, this.themeId);

		if (activity instanceof FabProvider) {
			FloatingActionButton fab = ((FabProvider) activity).getFab();

			fab.setOnClickListener(null);
			fab.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		ManageAllAppsFrg f = this.frag;
		FragmentActivity activity = f.getActivity();
		ManageAppsAdapter adapter;
		ArrayList<String> selectedPkgs;
		StringBuilder msg = null;
		Intent intent;

		switch (item.getItemId()) {
		case R.id.uninstall:
			adapter = (ManageAppsAdapter) f.adapter;
			if (null != adapter) {
				// Kept on the fragment so the uninstall steps started below read the batch from
				// there.
				f.pendingPkgs = adapter.getSelectedPkgs();
				int selectedCount = f.pendingPkgs.size();

				// An empty selection returns before mode.finish(), so the toast is the only effect.
				if (0 == selectedCount) {
					RootUtils.showToastResource(activity, R.string.select_at_least_one_app, 0);
					return true;
				}

				// Finishing runs onDestroyActionMode, which resets the selection, so the selected
				// packages are read before this call.
				mode.finish();

				ManageAllAppsFrg.moveCurrentPkgToEnd(f);

				// The root uninstaller gets the whole list at once and the fragment's list is
				// dropped; otherwise totalCount records the batch size before processNextUninstall
				// starts.
				if (PrefWnd.isRootUninstallerEnabled(activity)) {
					RootFuncWnd.startUninstaller(f, f.pendingPkgs);
					f.pendingPkgs.clear();
					f.pendingPkgs = null;
				} else {
					f.totalCount = f.pendingPkgs.size();
					f.processNextUninstall();
				}
			}
			return true;
		case R.id.run:
			performSelectedAction();
			return true;
		case R.id.move:
			adapter = (ManageAppsAdapter) f.adapter;
			if (null != adapter) {
				f.pendingPkgs = adapter.getSelectedPkgs();
				int selectedCount = f.pendingPkgs.size();

				if (0 == selectedCount) {
					RootUtils.showToastResource(activity, R.string.select_at_least_one_app, 0);
					return true;
				}

				mode.finish();

				ManageAllAppsFrg.moveCurrentPkgToEnd(f);
				f.totalCount = f.pendingPkgs.size();
				f.processNextMove();
			}
			return true;
		case R.id.share:
			adapter = (ManageAppsAdapter) f.adapter;
			if (null != adapter) {
				selectedPkgs = adapter.getSelectedPkgs();
				if (0 == selectedPkgs.size()) {
					RootUtils.showToastResource(activity, R.string.select_at_least_one_app, 0);
				} else {
					// Unlike the other actions, sharing never calls mode.finish().
					msg = new StringBuilder(256);
					// Packages the cache cannot resolve are skipped, so the text may list fewer
					// apps than were selected.
					for (String pkgName : selectedPkgs) {
						AppEntry entry = f.appCache.getPackageOrLoad(pkgName);
						if (null == entry) {
							continue;
						}
						// Each resolved app adds one line: its label, then the store address for
						// pkgName in parentheses.
						ConcatHashUtils.appendFour(msg, entry.label, " (https://play.google.com/store/apps/details?id=", pkgName, ")\n");
					}
					try {
						intent = new Intent(Intent.ACTION_SEND);
						final String subject = f.getString(R.string.share_apps_with_friends);
						intent.putExtra(android.content.Intent.EXTRA_TEXT, f.getString(R.string.share_apps_msg, msg.toString(), "https://play.google.com/store/apps/details?id=" + activity.getPackageName(), "https://share.example/app"));
						intent.putExtra(Intent.EXTRA_SUBJECT, subject);
						intent.setType("text/plain");
						f.startActivity(Intent.createChooser(intent, f.getString(R.string.chooser_share)));
					} catch (ActivityNotFoundException e) {
						DialogBuilders.createDialogBuilder(f.requireActivity())
								.setTitle(R.string.send_error).setMessage(R.string.and_none_compatible_app_found)
								.setPositiveButton(R.string.ok, null).show();
					}
				}
			}
			return true;
		case R.id.clear_cache:
			adapter = (ManageAppsAdapter) f.adapter;
			if (null != adapter) {
				selectedPkgs = adapter.getSelectedPkgs();
				if (0 == selectedPkgs.size()) {
					RootUtils.showToastResource(activity, R.string.select_at_least_one_app, 0);
					return true;
				}

				mode.finish();

				// Unlike uninstall and move, the selection is passed straight on and never stored
				// in pendingPkgs.
				if (PrefWnd.isRootCacheCleanerEnabled(activity)) {
					RootFuncWnd.startCacheCleaner(f.getActivity(), f, selectedPkgs);
				} else {
					ClearAppsCacheWnd.startClearing(activity, null, f.appCache, selectedPkgs, false, null, -1);
				}
			}
			return true;
		// These two items call selectAll with true and false respectively and refresh the title;
		// neither finishes the mode.
		case R.id.menu_clear_list:
			adapter = (ManageAppsAdapter) f.adapter;
			if (null != adapter) {
				adapter.selectAll(true);
				f.updateActionModeTitle();
			}
			return true;
		case R.id.menu_share_list:
			adapter = (ManageAppsAdapter) f.adapter;
			if (null != adapter) {
				adapter.selectAll(false);
				f.updateActionModeTitle();
			}
			return true;
		}
		// Unknown items are still reported as handled.
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		ManageAllAppsFrg f = this.frag;
		FragmentActivity activity = f.requireActivity();
		// Saved here so onDestroyActionMode can restore the color.
		themeId = BaseWindowActivity.resolveStatusBarColor(activity);

		int menuId = 0;
		// Starts at a count of 0 and a formatted size of 0 bytes.
		mode.setTitle(Integer.toString(0));
		mode.setSubtitle(MiscAppUtils.formatFileSize(0L, 2, false));
		MenuInflater inflater = mode.getMenuInflater();

		// The menu depends on the kind of list shown
		switch (f.listMode) {
		case 2:
		case 3:
			// List modes 2 and 3, mode 4, and modes 6 and 7 each get their own menu; any other
			// mode gets the default.
			menuId = 2131623941;
			break;
		case 4:
			menuId = 2131623940;
			break;
		case 6:
		case 7:
			menuId = 2131623937;
			break;
		default:
			menuId = 2131623942;
			break;
		}

		inflater.inflate(menuId, menu);

		if (activity instanceof FabProvider) {
			FloatingActionButton fab = ((FabProvider) activity).getFab();

			// The button shows only when isForFragment is true; its icon follows listMode like the
			// menu, except modes 6 and 7 get separate icons.
			boolean isFragment = f.isForFragment();
			fab.setVisibility(isFragment ? View.VISIBLE : View.GONE);
			if (isFragment) {
				int icon = 2130969324;
				switch (f.listMode) {
				case 2:
				case 3:
					icon = 2130969321;
					break;
				case 4:
					icon = 2130969320;
					break;
				case 6:
					icon = 2130969318;
					break;
				case 7:
					icon = 2130969323;
					break;
				}
				fab.setImageDrawable(ThemeAttributes.getDrawable(activity, icon));

				fab.setOnClickListener(v -> performSelectedAction());
			}
		}
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// false tells the framework the menu was not changed.
		return false;
	}

	/**
	 * Returns false when the fragment has no activity, no active mode or no adapter, and true
	 * otherwise, including when only the empty-selection toast is shown.
	 */
	public final boolean performSelectedAction() {
		ManageAllAppsFrg f = this.frag;
		FragmentActivity activity = f.getActivity();
		ActionMode actionMode = f.actionMode;

		if (null == activity || null == actionMode) {
			return false;
		}

		ManageAppsAdapter adapter = (ManageAppsAdapter) f.adapter;
		if (null != adapter) {
			f.pendingPkgs = adapter.getSelectedPkgs();
			int selectedCount = f.pendingPkgs.size();

			if (0 == selectedCount) {
				RootUtils.showToastResource(activity, R.string.select_at_least_one_app, 0);
				return true;
			}

			// Finishing triggers onDestroyActionMode, which nulls actionMode and clears the
			// selection; the work below uses the pendingPkgs captured above.
			actionMode.finish();

			ManageAllAppsFrg.moveCurrentPkgToEnd(f);

			// Mode 4 uses startFreezeApp or startForceStop, modes 2 and 3 call startBatchHideApps
			// with true only for mode 2, modes 6 and 7 call startBatchArchive with true only for
			// mode 6, and others open app info.
			switch (f.listMode) {
			case 4:
				if (PrefWnd.isRootFreezeEnabled(activity)) {
					RootFuncWnd.startFreezeApp(f, f.pendingPkgs);
				} else if (!f.pendingPkgs.isEmpty()) {
					ViewBinder.startForceStop(f, f.pendingPkgs, 10002);
				}
				break;
			case 2:
			case 3:
				ApiLevelHelper.startBatchHideApps(f, f.pendingPkgs, f.listMode == 2, -1);
				break;
			case 6:
			case 7:
				// Before Android 15, modes 6 and 7 do nothing beyond finishing the mode.
				if (DeviceCompatUtils.isAndroid15OrLater()) {
					ViewUtils.startBatchArchive(f, f.pendingPkgs, f.listMode == 6, -1);
				}
				break;
			default:
				if (null != f.pendingPkgs && !f.pendingPkgs.isEmpty()) {
					AppUtils.launchAppInfoWnd(f, f.pendingPkgs);
				}
				break;
			}

			// Cleared and dropped once the work is started, whatever the mode.
			f.pendingPkgs.clear();
			f.pendingPkgs = null;
			return true;
		}
		return false;
	}
}
