/*
 * Hides or shows a batch of packages named in the launching intent, with BatchTaskListActivity
 * running the list and the per-package work. The direction comes from intent value 0 through
 * hideMode, which picks the window title, the taskMode passed to the base (2 to hide, 3 to show)
 * and an explanatory message shown from initViews. Auto-access is not offered, every entry may
 * run, and each entry is titled by its own package name. On completion the size cache for every
 * package is cleared and a PkgChanged broadcast is sent within this app.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

import java.util.ArrayList;

import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppEntry;
import unnamed.Base64Codec;
import unnamed.BaseApplication2;
import unnamed.BatchTaskListActivity;
import unnamed.ConcatHashUtils;
import unnamed.DialogUtils;
import unnamed.IntentValueSupplier;
import unnamed.PackageSizeCache;
import unnamed.SynchronizedLazy;
import unnamed.ToggleListener;

public final class BatchHideAppsWnd extends BatchTaskListActivity implements ToggleListener {

	public static final String TAG = BatchHideAppsWnd.class.getName();
	public static final String PKG_NAMES_KEY = ConcatHashUtils.concat2(BatchHideAppsWnd.class.getName(), ".pns");
	public static final String HIDE_KEY = ConcatHashUtils.concat2(BatchHideAppsWnd.class.getName(), ".h");
	public static final String COMPONENT_KEY = ConcatHashUtils.concat2(BatchHideAppsWnd.class.getName(), ".cr");
	public static final String STATE_ACTION_KEY = ConcatHashUtils.concat2(BatchHideAppsWnd.class.getName(), ".naa");

	/**
	 * Both are held in SynchronizedLazy over IntentValueSupplier with indexes 0 and 1. Readers
	 * cast hideMode to Boolean and callerComponent to ComponentName.
	 */
	public final SynchronizedLazy hideMode = new SynchronizedLazy(
			new IntentValueSupplier(this, 0));
	public final SynchronizedLazy callerComponent = new SynchronizedLazy(
			new IntentValueSupplier(this, 1));


	@Override
	public boolean supportsAutoAccess() {
		return false;
	}

	@Override
	public String getTaskTitle(AppEntry te) {
		return te.packageName;
	}

	@Override
	public void onToggled(boolean enabled) {
	}

	@Override
	public void initViews() {
		// hideMode true selects the hide title and taskMode 2. False selects the show title and
		// taskMode 3.
		final String title = getString((Boolean) hideMode.getValue() ? 2131886454 : 2131886973);
		progressTitle = title;
		accessRequestCode = 1;
		taskMode = (Boolean) hideMode.getValue() ? 2 : 3;
		setTitle(title);
		setFabIcon(2130969324);

		final int msgId;
		// The message is chosen from taskMode, which was set from the same hideMode value, so it
		// always matches the title above.
		if (taskMode == 2) {
			msgId = 2131886455;
		} else {
			msgId = 2131886972;
		}
		// The explanation dialog is shown each time initViews runs.
		DialogUtils.showMessage(this, title, getString(msgId));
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

		// The apps are read again, so the list windows show them hidden or shown as they now are.
		final PackageSizeCache cache = BaseApplication2.getInstance().sizeCache;
		for (final String pkgName: allPkgs) {
			cache.removePackage(this, pkgName);
		}
		// Sent on every completion, even when no package was done. setPackage keeps it inside this
		// app.
		final Intent intent = new Intent("com.lorsaza.gphone.app2sd.PkgChanged");
		intent.setPackage(getPackageName());
		Base64Codec.send(this, intent);
	}

	@Override
	public void setAutoAccess(boolean enabled) {
	}

	@Override
	public boolean canRunTask(AppEntry te) {
		return true;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		final ArrayList<String> pkgNames = intent.getStringArrayListExtra(PKG_NAMES_KEY);
		// A missing or empty list closes the window before loadTasks.
		if (pkgNames == null || pkgNames.isEmpty()) {
			finish();
			return;
		}

		loadTasks(pkgNames, true, false, true, savedInstanceState);
		// Attaches only when launched from ShowAppsOfGroupsWnd, HideAppsWnd or DashboardWnd, or a
		// subclass of one. Each check reads the same lazy holder.
		if (AppActivityHelper.isClassAssignable((ComponentName) callerComponent.getValue(), ShowAppsOfGroupsWnd.class)
			|| AppActivityHelper.isClassAssignable((ComponentName) callerComponent.getValue(), HideAppsWnd.class)
			|| AppActivityHelper.isClassAssignable((ComponentName) callerComponent.getValue(), DashboardWnd.class)) {
			AppActivityHelper.getInstance().attach(this);
		}

		if (savedInstanceState != null) {
			// A true loadStarted saved before recreation means a batch was under way, so it is
			// resumed.
			if (savedInstanceState.getBoolean(STATE_ACTION_KEY, false)) {
				resumePendingWork();
			}
		}

		AnalyticsManager.logEvent(this, "/BatchHideApps");
	}

	@Override
	public void onDestroy() {
		AppActivityHelper.getInstance().detach(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_about) {
			// Request code 6 sets this window apart from the force-stop (7) and move (5) windows
			// when AboutWnd returns.
			AboutWnd.startForResult(this, 6, -1);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// The ad and the delayed helper UI appear only on the first resume.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/BatchHideApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_ACTION_KEY, adapter.loadStarted);
	}
}
