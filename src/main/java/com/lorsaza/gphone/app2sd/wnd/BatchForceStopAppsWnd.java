/*
 * Runs a batch over packages named in the launching intent: the shared BatchTaskListActivity base
 * drives the list, progress and per-package work, and this class supplies the hooks. onTaskAdded
 * reads each package's ApplicationInfo and marks packages the system reports as stopped, which
 * canRunTask then excludes and getTaskTitle groups apart. When the batch ends, onBatchFinished
 * turns off AutoAccessSrvc if it was on, drops cached sizes, may start a review flow and
 * broadcasts a finish intent to this app only. resultChanged is set there and survives recreation
 * through the saved state, and it makes finish report RESULT_OK to the caller.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;

import java.util.ArrayList;

import unnamed.AdFragmentBase;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppEntry;
import unnamed.AutoAccessItem;
import unnamed.BaseApplication2;
import unnamed.BaseMainActivity2;
import unnamed.BatchTaskListActivity;
import unnamed.ContextWndChecker;
import unnamed.DialogBuilders;
import unnamed.InAppReviewHelper;
import unnamed.LifecycleLauncher;
import unnamed.MiscUtils;
import unnamed.PackageSizeCache;
import unnamed.PackageUtils;
import unnamed.ReviewFlowCoroutine;
import unnamed.SettingsFragment;
import unnamed.ToggleListener;
import unnamed.TurboFreezeFeature;
import unnamed.Base64Codec;
import unnamed.WizardBase;
import unnamed.DialogPrefs;
import unnamed.SafeDialogFragment;

public final class BatchForceStopAppsWnd extends BatchTaskListActivity implements ToggleListener {

	public static final String TAG = BatchForceStopAppsWnd.class.getName();
	public static final String PKG_NAMES_KEY = BatchForceStopAppsWnd.class.getName() + ".pns";
	public static final String COMPONENT_KEY = BatchForceStopAppsWnd.class.getName() + ".cr";
	public static final String STATE_ACTION_KEY = BatchForceStopAppsWnd.class.getName() + ".naa";
	public static final String RESULT_CHANGED_KEY = BatchForceStopAppsWnd.class.getName() + ".d";

	/**
	 * Component of the window that started this one, read from COMPONENT_KEY. It is used only to
	 * decide whether to attach to AppActivityHelper.
	 */
	public ComponentName callerComponent;
	/**
	 * Set when a batch completes and restored from RESULT_CHANGED_KEY after recreation, so finish
	 * still reports RESULT_OK.
	 */
	public boolean resultChanged;

	@Override
	public AutoAccessItem createAutoAccessItem() {
		return (AutoAccessItem) AdFragmentBase.getOrAddFragment(this, TurboFreezeFeature.class, true);
	}

	@Override
	public void finish() {
		// Without a completed batch the result stays at the Activity default, RESULT_CANCELED, so
		// the caller can tell whether anything ran.
		if (resultChanged) {
	 		setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	public boolean canRunTask(AppEntry te) {
		// extraFlag comes from FLAG_STOPPED in onTaskAdded, so packages that are already stopped
		// are not run again.
		return !te.extraFlag;
	}


	@Override
	public String getTaskTitle(AppEntry te) {
		final String label;

		// Packages with extraFlag set, meaning stopped ones, are titled with systemAppLabel and
		// all others with userAppLabel.
		if (te.extraFlag) {
			label = systemAppLabel;
		} else {
			label = userAppLabel;
		}
		return label;
	}


	@Override
	public boolean supportsAutoAccess() {
		return true;
	}

	/**
	 * Group titles loaded in onCreate from entries 6 and 7 of PrefWnd.getTopWndTitles. They are
	 * null until then.
	 */
	public String userAppLabel, systemAppLabel;

	@Override
	public void onToggled(boolean enabled) {
	}

	@Override
	public void initViews() {
		progressTitle = getString(2131886439);
		accessRequestCode = 11;
		taskMode = 4;
		setTitle(2131886439);
		setFabIcon(2130969324);
	}

	@Override
	public void updateViews() {
	}

	@Override
	public boolean isTaskReady(AppEntry te) {
		return true;
	}

	@Override
	public void onBatchFinished() {
		resumePendingWork();

		// Set even when no package was done, so finish reports RESULT_OK after any completed
		// batch.
		resultChanged = true;
		final int userTasks = donePkgs.size();
		if (userTasks > 0) {
			// Auto-access is switched off after use, and the message carries the done count; for
			// example, three entries in donePkgs give "3".
			if (isAccessEnabled()) {
				AutoAccessSrvc.setEnabled(this, false);
				setMessage(getString(2131886443, String.valueOf(userTasks)));
	 		}
			// get size again on demanded
			final PackageSizeCache cache = BaseApplication2.getInstance().sizeCache;
			// Every package in the batch, not only the done ones, is dropped from the size cache.
			for (final String pkgName: allPkgs) {
				cache.removePackage(this, pkgName);
			}
			// The review flow is skipped while pendingUpdate is set.
			if (!pendingUpdate) {
				LifecycleLauncher.launch(this, new ReviewFlowCoroutine(this, null));
			}
			final Intent intent = new Intent("com.lorsaza.gphone.app2sd.BatchForceStopAppsFinished");
			// setPackage limits the broadcast to receivers inside this app.
			intent.setPackage(getPackageName());
			Base64Codec.send(this, intent);
		}
	}

	@Override
	public void setAutoAccess(boolean enabled) {
		final SharedPreferences prefs = SettingsFragment.getAppPreferences(this);
		final SharedPreferences.Editor editor = prefs.edit();
		// The one-tap choice is stored under freeze_app_1tap and written through
		// MiscUtils.applyEditor.
		editor.putBoolean("freeze_app_1tap", enabled);
		MiscUtils.applyEditor(editor);
	}

	@Override
	public void onTaskAdded(AppEntry te) {
		final ApplicationInfo appInfo = PackageUtils.getApplicationInfoSafe(
				getPackageManager(), te.packageName, PackageUtils.highBitFlag);
		// If the package cannot be resolved, the entry keeps its previous appInfo and extraFlag.
		if (appInfo == null) {
			return;
		}

		te.appInfo = appInfo;
		// The system sets FLAG_STOPPED while a package is in the stopped state. That flag is what
		// makes canRunTask skip the package here.
		te.extraFlag = (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
	}

	/**
	 * Message dialog with a single OK button and text from a string resource. onCreate shows it
	 * only on a fresh start.
	 */
	public static final class ni extends WizardBase {

		public static final int DEFAULT_VALUE= 0;

		public ni() {
			// Non-cancelable, so back presses and outside touches do not dismiss it and OK is the
			// way out.
			setCancelable(false);
		}

		@Override
		public Dialog onCreateDialog(final Bundle savedInstanceState) {
			final FragmentActivity activity = requireActivity();
			final AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(activity)
					.setPositiveButton(android.R.string.ok, null);
			// This key must match the DialogPrefs.isHidden check in onCreate.
			showDialogFragment(activity, "ForceStopAppsMsgDlgFrg", builder,
					getString(2131886442), savedInstanceState);
			return builder.create();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		// A missing or empty list ends the activity at once, and nothing else in onCreate runs.
		final ArrayList<String> pkgNames = intent.getStringArrayListExtra(PKG_NAMES_KEY);
		if (pkgNames == null || pkgNames.isEmpty()) {
			finish();
			return;
		}

		final String[] oldLabelStrVals = PrefWnd.getTopWndTitles(this);
		// getTopWndTitles must return at least eight entries for these two reads.
		userAppLabel = oldLabelStrVals[6];
		systemAppLabel = oldLabelStrVals[7];

		callerComponent = IntentCompat.getParcelableExtra(intent, COMPONENT_KEY, ComponentName.class);
		loadTasks(pkgNames, true, false, true, savedInstanceState);
		// Attaches only when the caller is a BaseMainActivity2 or a subclass of it. onDestroy
		// detaches in every case.
		if (AppActivityHelper.isClassAssignable(callerComponent, BaseMainActivity2.class)) {
			AppActivityHelper.getInstance().attach(this);
		}

		if (savedInstanceState != null) {
			// STATE_ACTION_KEY holds adapter.loadStarted from onSaveInstanceState, so a batch
			// already under way is resumed after recreation.
			if (savedInstanceState.getBoolean(STATE_ACTION_KEY, false)) {
				resumePendingWork();
			}
			resultChanged = savedInstanceState.getBoolean(RESULT_CHANGED_KEY, false);
		} else {
			supportsAutoAccess();
			// The dialog is shown only in clear-cache mode 0 and when it has not been hidden. The
			// fragment-tag check keeps a second copy from stacking, and it is also skipped while
			// ContextWndChecker.isWndInvalid reports true.
			if (getClearCacheMode() == 0 && !DialogPrefs.isHidden("ForceStopAppsMsgDlgFrg")) {
				final FragmentManager fm = getSupportFragmentManager();
				if (fm.findFragmentByTag(ni.class.getName()) == null
						&& !ContextWndChecker.isWndInvalid(this)) {
					SafeDialogFragment.showDialogSafely(this, new ni(), ni.class.getName(), fm);
				}
			}
			// app_use_count defaults to 0 when it was never stored.
			InAppReviewHelper.requestReviewIfEligible(this, SettingsFragment.getAppPreferences(this).getInt("app_use_count", 0));
		}

		AnalyticsManager.logEvent(this, "/BatchForceStopApps");
	}

	@Override
	public void onDestroy() {
		AppActivityHelper.getInstance().detach(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_about) {
			AboutWnd.startForResult(this, 7, -1);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// The ad and the delayed helper UI appear only on the first resume of this instance.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/BatchForceStopApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_ACTION_KEY, adapter.loadStarted);
		outState.putBoolean(RESULT_CHANGED_KEY, resultChanged);
	}
}
