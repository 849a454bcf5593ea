/*
 * Runs a batch task in taskMode 1 over packages named in the launching intent, with
 * BatchTaskListActivity handling the list and the per-package work. Every entry may run,
 * auto-access is not offered, and each entry is titled by its package name. Completion only
 * resumes pending work, without clearing caches or broadcasting.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.IntentCompat;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;

import java.util.ArrayList;

import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppEntry;
import unnamed.BatchTaskListActivity;
import unnamed.ToggleListener;

public final class BatchShowAppInfoWnd extends BatchTaskListActivity implements ToggleListener {

	public static final String PKG_NAMES_KEY = BatchShowAppInfoWnd.class.getName() + ".pns";
	public static final String COMPONENT_KEY = BatchShowAppInfoWnd.class.getName() + ".cr";
	public static final String STATE_ACTION_KEY = BatchShowAppInfoWnd.class.getName() + ".naa";

	public ComponentName callerComponent;

	@Override
	public boolean supportsAutoAccess() {
		return false;
	}


	@Override
	public String getTaskTitle(AppEntry te) {
		return te.packageName;
	}

	@Override
	public boolean canRunTask(AppEntry te) {
		return true;
	}

	@Override
	public void onToggled(boolean enabled) {
	}

	@Override
	public void initViews() {
		progressTitle = getString(2131886410);
		accessRequestCode = 1;
		taskMode = 1;
		setTitle(2131886410);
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
	}

	@Override
	public void setAutoAccess(boolean enabled) {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		final ArrayList<String> pkgNames = intent.getStringArrayListExtra(PKG_NAMES_KEY);
		// A missing or empty list finishes the window before loadTasks.
		if (pkgNames == null || pkgNames.isEmpty()) {
			finish();
			return;
		}

		callerComponent = IntentCompat.getParcelableExtra(intent, COMPONENT_KEY, ComponentName.class);
		// The fourth loadTasks argument is false here, while the other batch windows pass true.
		loadTasks(pkgNames, true, false, false, savedInstanceState);
		// Attaches only when opened from ShowAppsOfGroupsWnd or a subclass of it. onDestroy
		// detaches in every case.
		if (AppActivityHelper.isClassAssignable(callerComponent, ShowAppsOfGroupsWnd.class)) {
			AppActivityHelper.getInstance().attach(this);
		}

		if (savedInstanceState != null) {
			// A batch that had started before recreation, as saved from adapter.loadStarted, is
			// resumed.
			if (savedInstanceState.getBoolean(STATE_ACTION_KEY, false)) {
				resumePendingWork();
			}
		}

		AnalyticsManager.logEvent(this, "/BatchShowAppInfo");
	}

	@Override
	public void onDestroy() {
		AppActivityHelper.getInstance().detach(this);
		super.onDestroy();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// The ad and the delayed helper UI appear only on the first resume.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/BatchShowAppInfo");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_ACTION_KEY, adapter.loadStarted);
	}
}
