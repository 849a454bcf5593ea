/*
 * Moves a batch of packages between internal storage and the SD card, either through the root app
 * mover or through this window; the static launchBatchMove chooses between them for callers.
 * BatchTaskListActivity runs the list, and this class filters runnable entries by their current
 * storage, groups them under internal, SD or pending titles, and keeps pinned packages out of the
 * selection. It may also hold an entry back to show NotiWnd before it runs. At the end it clears
 * cached sizes, broadcasts PkgChanged inside the app and may start a review flow, while onStart
 * and onStop bracket an analytics session.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.storage.VolumeInfo;
import android.view.Menu;
import android.view.MenuItem;

import androidx.collection.ArraySet;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AdFragmentBase;
import unnamed.AlertDialogFragment;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppEntry;
import unnamed.AppStorageUtils;
import unnamed.AutoAccessItem;
import unnamed.BaseApplication2;
import unnamed.BaseMainActivity2;
import unnamed.BatchTaskListActivity;
import unnamed.ConcatHashUtils;
import unnamed.InAppReviewHelper;
import unnamed.LifecycleLaunches;
import unnamed.MessageDialogFragment;
import unnamed.MiscUtils;
import unnamed.MoveNotifier;
import unnamed.PackageSizeCache;
import unnamed.ReviewFlowCoroutine;
import unnamed.SettingsFragment;
import unnamed.StringEventListener;
import unnamed.ToggleListener;
import unnamed.TurboMoveAppsFeature;
import unnamed.Base64Codec;

public final class BatchMoveAppsWnd extends BatchTaskListActivity implements StringEventListener, ToggleListener {

	public static final String PKG_NAMES_KEY = ConcatHashUtils.concat2(BatchMoveAppsWnd.class.getName(), ".pns");
	public static final String MOVE_TO_SD_KEY = ConcatHashUtils.concat2(BatchMoveAppsWnd.class.getName(), ".mt");
	public static final String COMPONENT_KEY = ConcatHashUtils.concat2(BatchMoveAppsWnd.class.getName(), ".cr");
	public static final String STATE_ACTION_KEY = BatchMoveAppsWnd.class.getName() + ".naa";

	/**
	 * Direction from MOVE_TO_SD_KEY, default false. canRunTask runs only entries whose
	 * onExternalStorage equals it.
	 */
	public boolean moveToSd;
	/**
	 * Group titles: the internal and SD labels are upper-cased with Locale.US so casing does not
	 * depend on the device language, and pendingLabel marks stale selections.
	 */
	public String internalLabel, sdLabel, pendingLabel;

	@Override
	public AutoAccessItem createAutoAccessItem() {
		return (AutoAccessItem) AdFragmentBase.getOrAddFragment(this, TurboMoveAppsFeature.class, true);
	}

	public static void launchBatchMove(final Object ctx, final ArrayList<String> pkgNames, final boolean moveMode,
			final int requestCode, final boolean clearSelection) {
		// A null or empty list starts nothing.
		if (pkgNames == null || pkgNames.isEmpty()) {
			return;
		}

		final Activity ctxActivity;
		// Only an Activity or a Fragment can start the move. Any other object returns without
		// effect.
		if (ctx instanceof Activity) {
			ctxActivity = (Activity) ctx;
		} else if (ctx instanceof Fragment) {
			ctxActivity = ((Fragment) ctx).requireActivity();
		} else {
			return;
		}

		// With the root mover enabled, the request goes to RootFuncWnd with moveMode inverted, and
		// this window is not opened.
		if (PrefWnd.isRootAppMoverEnabled(ctxActivity)) {
			final boolean moveMode2 = !moveMode;
			if (ctx instanceof Fragment) {
				final Fragment fragment = (Fragment) ctx;
				RootFuncWnd.startAppMover(fragment.getActivity(), fragment, pkgNames, moveMode2, requestCode);
			} else {
				RootFuncWnd.startAppMover(ctxActivity, null, pkgNames, moveMode2, requestCode);
			}
			return;
		}

		final Intent intent = new Intent(ctxActivity, BatchMoveAppsWnd.class);
		// The caller's component is added only when clearSelection is true. onCreate uses it to
		// decide whether to attach to AppActivityHelper.
		if (clearSelection) {
			intent.putExtra(COMPONENT_KEY, new ComponentName(ctxActivity, ctxActivity.getClass()));
		}
		intent.putStringArrayListExtra(PKG_NAMES_KEY, pkgNames);
		intent.putExtra(MOVE_TO_SD_KEY, moveMode);
		// Starting through the fragment delivers the result to that fragment rather than to its
		// activity.
		if (ctx instanceof Fragment) {
			((Fragment) ctx).startActivityForResult(intent, requestCode, null);
		} else {
			ctxActivity.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onError(String value) {
	}

	@Override
	public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used for IgnoredMovableAppsWnd in onOptionsItemSelected. On its
		// return the pinned set is reloaded and pinned packages are dropped from the selection.
		if (requestCode == 100) {
			PrefWnd.loadPinnedPackages(this);
			final HashSet<String> pinnedPkgs = PrefWnd.pinnedPackages;
			if (!pinnedPkgs.isEmpty()) {
				selectedPkgs.removeAll(pinnedPkgs);
				updateAdapter();
			}
			adapter.getItemCount();
			// A non-empty list then gets notifyFooterRangeInserted with its item count; for
			// example, 12 items give notifyFooterRangeInserted(12).
			final int total = adapter.items.size();
			if (total > 0) {
				adapter.notifyFooterRangeInserted(total);
			}
		} else {
			super.onActivityResultFragments(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(2131623950, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean supportsAutoAccess() {
		final VolumeInfo vol = AppStorageUtils.getFirstWritableVolume();
		final Boolean moveOk;
		// A writable volume with a path is enough. Otherwise the answer comes from
		// canMoveAppsToSd, and a null result from it counts as false.
		if (vol != null && vol.getPath() != null) {
			moveOk = true;
		} else {
			moveOk = AppStorageUtils.canMoveAppsToSd();
		}
		return moveOk != null && moveOk;
	}

	@Override
	public String getTaskTitle(AppEntry te) {
		final boolean onSdCard = te.onExternalStorage;
		final String group;

		// A stale selection takes precedence over storage location, so it is titled pendingLabel
		// whatever its onExternalStorage flag says.
		if (isStaleSelection(te)) {
			group = pendingLabel;
		} else if (!onSdCard) {
			group = internalLabel;
		} else {
			group = sdLabel;
		}
		return group;
	}

	@Override
	public void onToggled(boolean enabled) {
	}

	@Override
	public void initViews() {
		progressTitle = getString(2131886667);
		// Request code 5 when moveToSd is true and 4 otherwise. taskMode is 0 for both directions.
		accessRequestCode = moveToSd ? 5 : 4;
		taskMode = 0;
		setTitle(moveToSd ? 2131886133 : 2131886134);
		setFabIcon(2130969324);
	}

	@Override
	public void updateViews() {
	}

	@Override
	public boolean isTaskReady(AppEntry te) {
		// An entry is held back only when auto-access is off and moveToSd is false.
		if (!isAccessEnabled() && !moveToSd) {
			final SharedPreferences prefs = SettingsFragment.getAppPreferences(this);
			final boolean shownExpForXApp = prefs.getBoolean("show_exp_for_x_app", true);
			// show_exp_for_x_app defaults to true, so the explanation appears for entries with
			// nonzero componentFlags until the preference is turned off.
			if (shownExpForXApp && te.componentFlags != 0) {
				final Intent intent = NotiWnd.createIntent(this, te.packageName, te.label, te.componentFlags, false,
						donePkgs.size() == 1 ? true : false);
				startActivityForResult(intent, 10000);
				// Returning false keeps the entry from running now, while NotiWnd runs under
				// request code 10000.
				return false;
			}
		}
		return true;
	}

	@Override
	public void onBatchFinished() {
		resumePendingWork();

		// get size again on demanded
		final PackageSizeCache cache = BaseApplication2.getInstance().sizeCache;
		for (final String pkgName: allPkgs) {
			cache.removePackage(this, pkgName);
		}
		final Intent intent = new Intent("com.lorsaza.gphone.app2sd.PkgChanged");
		intent.setPackage(getPackageName());
		Base64Codec.send(this, intent);
		// The review flow needs a non-empty batch and no pendingUpdate. The broadcast above is
		// sent in every case.
		if (!allPkgs.isEmpty() && !pendingUpdate) {
			LifecycleLaunches.launch(this, new ReviewFlowCoroutine(this, null));
		}
	}

	@Override
	public void setAutoAccess(boolean enabled) {
		final SharedPreferences prefs = SettingsFragment.getAppPreferences(this);
		final SharedPreferences.Editor editor = prefs.edit();
		// The one-tap choice is stored under move_app_1tap2.
		editor.putBoolean("move_app_1tap2", enabled);
		MiscUtils.applyEditor(editor);
	}

	@Override
	public String getAppLabel(AppEntry te) {
		String label = te.label;
		if (PrefWnd.isPinned(this, te.packageName)) {
			// Pinned packages get a leading marker, and packages with nonzero componentFlags get a
			// trailing " [x]". Both can apply to the same entry.
			label = ConcatHashUtils.concat2("\u2297 ", label);
		}
		if (te.componentFlags != 0) {
			label = ConcatHashUtils.concat2(label, " [x]");
		}
		return label;
	}

	public boolean isStaleSelection(AppEntry te) {
		final String pkgName = te.packageName;
		final boolean onInternal = !te.onExternalStorage;
		boolean result = false;

		// Only done packages can be stale. They also need an empty, non-null message in
		// skippedPkgs and onExternalStorage still equal to moveToSd. Example: with moveToSd true,
		// onExternalStorage true and an empty message, onInternal is false, so true != false and
		// the result is true.
		if (donePkgs.contains(pkgName)) {
			final String errorMsg = skippedPkgs == null ? null : skippedPkgs.get(pkgName);
			result = errorMsg != null && errorMsg.isEmpty()
					&& moveToSd != onInternal;
		}

		return result;
	}

	@Override
	public boolean canRunTask(AppEntry te) {
		// Example: with moveToSd false, an entry with onExternalStorage false runs unless it is
		// stale, and one with onExternalStorage true never runs.
		return te.onExternalStorage == moveToSd && !isStaleSelection(te);
	}

	@Override
	public boolean isForceStopMode() {
		return true;
	}

	@Override
	public void showError(String title, final String msg) {
		// The text is msg, a blank line, then a formatted resource that embeds guide. guide also
		// labels one button of the dialog tagged dlg_move_app_error.
		final String guide = getString(2131886488);
		AlertDialogFragment.show(this, "dlg_move_app_error", title,
				ConcatHashUtils.newBuilder2(msg, "\n\n").append(getString(2131886188, guide)).toString(),
				guide, getString(2131886361), new MessageDialogFragment());
	}

	@Override
	public void onWarning(final String tag) {
		// The tag links this callback to the dialog from showError. Other tags are ignored.
		if ("dlg_move_app_error".equals(tag)) {
			AboutWnd.startForResult(this, 11, -1);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		final Intent intent = getIntent();
		// Read before super.onCreate so the direction is already set if the base onCreate calls
		// overrides such as initViews.
		moveToSd = intent.getBooleanExtra(MOVE_TO_SD_KEY, false);
		super.onCreate(savedInstanceState);

		final ArrayList<String> pkgNames = intent.getStringArrayListExtra(PKG_NAMES_KEY);
		// Only null ends the window here. An empty list still goes to loadTasks.
		if (pkgNames == null) {
			finish();
			return;
		}

		internalLabel = getString(2131886469).toUpperCase(Locale.US);
		sdLabel = AppStorageUtils.getSdCardPath(this, false).toUpperCase(Locale.US);
		pendingLabel = getString(2131886670);
		loadTasks(pkgNames, true, true, true, savedInstanceState);
		final HashSet<String> selectedPkgs = this.selectedPkgs;
		// Pinned packages are removed from the initial selection, and the adapter is refreshed
		// only if any were removed.
		if (selectedPkgs.size() > 0) {
			final ArraySet<String> pkgsToRemove = new ArraySet<>();
			for (final String pkgName: selectedPkgs) {
				if (PrefWnd.isPinned(this, pkgName)) {
					pkgsToRemove.add(pkgName);
				}
			}
			if (!pkgsToRemove.isEmpty()) {
				selectedPkgs.removeAll(pkgsToRemove);
				updateAdapter();
			}
		}

		final ComponentName callerComponent = IntentCompat.getParcelableExtra(intent, COMPONENT_KEY, ComponentName.class);
		if (AppActivityHelper.isClassAssignable(callerComponent, BaseMainActivity2.class)) {
			AppActivityHelper.getInstance().attach(this);
		}
		// A fresh start cancels the move notification of each listed package and the summary
		// notification.
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(STATE_ACTION_KEY, false)) {
				resumePendingWork();
			}
		} else {
			for (final String pkgName: pkgNames) {
				MoveNotifier.clearNotification(this, pkgName);
			}
			MoveNotifier.cancelSummaryNotification(this);
			InAppReviewHelper.requestReviewIfEligible(this, SettingsFragment.getAppPreferences(this).getInt("app_use_count", 0));
		}
	}

	@Override
	public void onDestroy() {
		AppActivityHelper.getInstance().detach(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.menu_ignored_movable_apps) {
			IgnoredMovableAppsWnd.launchForResult(this, 100);
			return true;
		} else if (id == R.id.menu_about) {
			AboutWnd.startForResult(this, 5, -1);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/BatchMoveApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_ACTION_KEY, adapter.loadStarted);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each onStart opens an analytics session, which the matching onStop ends.
		AnalyticsManager.startSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsManager.endSession();
	}
}
