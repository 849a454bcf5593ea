/*
 * Presents a list of apps, passed in as parcelable PseudoAppObj extras, with checkboxes so several
 * of them can be installed. The list, the checked package names, a queue of pending packages, the
 * header text and the sort flag are restored from saved state first, or read from the launching
 * intent. While the pending queue exists, launchNextPending opens the market page of its head with
 * request code 100. Each result from that page advances the queue, and once the queue is exhausted
 * the shared PackageSizeCache is reset and the list is reloaded through refreshList. A receiver
 * for the app's package-changed and package-removed actions lives from onCreate to onDestroy.
 */
package com.lorsaza.gphone.app2sd.IO;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

import unnamed.AppGroupHost;
import unnamed.InstallClickListener;
import unnamed.RootUtils;
import unnamed.AppContext;
import unnamed.InstallAppsAdapter;
import unnamed.MainThreadHandler;
import unnamed.AppListHelper;
import unnamed.PackageSizeCache;
import unnamed.BaseWindowActivity;
import unnamed.AnalyticsManager;
import unnamed.Base64Codec;
import unnamed.LocaleManager2;
import unnamed.ActionReceiver;
import unnamed.AppActivityHelper;
import unnamed.SortComparator2;
import unnamed.ViewUtils;
import unnamed.AdsState;
import unnamed.CheckChangeListener;
import unnamed.ToggleListener;
import unnamed.BaseApplication2;
import unnamed.ConcatHashUtils;

public class InstallAppsWnd extends BaseWindowActivity implements
		AdapterView.OnItemClickListener, ToggleListener {
	/**
	 * These keys are used both for the launching intent's extras (app list, header text) and for
	 * the saved instance state.
	 */
	public static final String KEY_APP_LIST = ConcatHashUtils.concat2(
			InstallAppsWnd.class.getName(), ".aps");
	public static final String KEY_CHECKED_PKGS = ConcatHashUtils.concat2(
			InstallAppsWnd.class.getName(), ".sps");
	public static final String KEY_PENDING_PKGS = ConcatHashUtils.concat2(
			InstallAppsWnd.class.getName(), ".tba");
	public static final String KEY_HINT_TEXT = ConcatHashUtils.concat2(
			InstallAppsWnd.class.getName(), ".dn");
	public static final String KEY_SORTED = ConcatHashUtils.concat2(
			InstallAppsWnd.class.getName(), ".so");
	public String hintText;
	public ArrayList apps;
	/**
	 * This set holds package names rather than list items, so it can be saved as a String array
	 * and rebuilt from one.
	 */
	public HashSet checkedPkgs;
	/**
	 * Queue of package names whose market pages still have to be opened; null means no install run
	 * is in progress.
	 */
	public ArrayList pendingPkgs;
	public ListView listView;
	public TextView countView;
	public Button installButton;
	public CheckBox selectAllBox;
	public PackageSizeCache installer;
	public ActionReceiver receiver;
	public boolean sorted;
	public boolean initialized;
	public MainThreadHandler handler;

	@Override
	public final void onActivityResultFragments(int reqCode, int result, Intent data) {
		// Only results from the market pages opened by launchNextPending are handled here.
		if (100 == reqCode) {
			if (pendingPkgs != null) {
				// False means the queue is finished or could not be continued, so the list is
				// rebuilt from fresh package sizes.
				if (!launchNextPending()) {
					installer.reset();
					listView.setAdapter(null);
					if (IsVisible()) {
						RootUtils.showToastResource(this,
								R.string.install_running_title, Toast.LENGTH_SHORT);
						refreshList();
					}
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Random random = BaseApplication2.random;
		installer = AppContext.getInstance().sizeCache;
		hintText = "";
		sorted = false;
		// Saved state takes precedence over the intent, so checks, the pending queue and the sort
		// order survive recreation.
		if (bundle != null) {
			apps = bundle.getParcelableArrayList(KEY_APP_LIST);
			String[] tmp = bundle.getStringArray(KEY_CHECKED_PKGS);
			if (tmp != null) {
				checkedPkgs = new HashSet(tmp.length);
				Collections.addAll(checkedPkgs, tmp);
			}
			pendingPkgs = bundle.getStringArrayList(KEY_PENDING_PKGS);
			hintText = bundle.getString(KEY_HINT_TEXT);
			sorted = bundle.getBoolean(KEY_SORTED, sorted);
		} else {
			Bundle bun = getIntent().getExtras();
			if (bun != null) {
				apps = bun.getParcelableArrayList(KEY_APP_LIST);
				hintText = bun.getString(KEY_HINT_TEXT);
			}
		}
		// Without an app list there is nothing to show, so the activity closes before the receiver
		// is registered; this is why onDestroy checks receiver for null.
		if (apps == null) {
			finish();
			return;
		}
		if (checkedPkgs == null) {
			// No saved selection exists on first launch, so an empty set sized to the list is
			// created.
			checkedPkgs = new HashSet(apps.size());
		}
		// register app installed/uninstalled receiver
		receiver = new ActionReceiver(6, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
		filter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
		Base64Codec.registerReceiver(this, receiver, filter);
		// prepare UI
		setContentView(R.layout.clear_data_wnd);
		ShowTransparentNavigationBar(requireView(R.id.main_dec), requireView(R.id.bottom_base));
		SetSupportActionBar(R.id.my_toolbar);
		final ActionBar actBar = getSupportActionBar();
		final View customActionBarView = blBaseGgFrgWnd
				.SetActionBarCustomView(actBar,
						R.layout.list_title, Gravity.START | Gravity.CENTER_VERTICAL);
		countView = (TextView) ViewUtils.findView(
				customActionBarView, R.id.list_count);
		actBar.setDisplayShowCustomEnabled(true);
		// show app list
		listView = (ListView) requireView(R.id.imexport_lv);
		listView.setOnItemClickListener(this);
		// The header count is the size of the list passed in, formatted with the app's locale.
		countView.setText(String.format(LocaleManager2.getAppLocale(), "%d",
				apps.size()));
		((TextView) requireView(R.id.main_dn)).setText(hintText);
		// prepare button
		installButton = (Button) requireView(R.id.bt_ok);
		installButton.setOnClickListener(new InstallClickListener(this, 0));
		((TextView) requireView(R.id.bt_ok)).setText(R.string.install_btn);
		((TextView) requireView(R.id.bt_cancel)).setText(android.R.string.cancel);
		((TextView) requireView(R.id.bt_cancel))
				.setOnClickListener(new InstallClickListener(this, 1));
		if (AdsState.INSTANCE.enabled.get()) {
			LicWnd.checkSignature(this);
		}
		selectAllBox = (CheckBox) requireView(R.id.select_all_cb);
		selectAllBox.setOnCheckedChangeListener(new CheckChangeListener(
				0, this));
		AppActivityHelper.getInstance().register(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		InflateMenu(R.menu.import_menu, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		AppActivityHelper.getInstance().unregister(this);
		if (receiver != null) {
			Base64Codec.unregisterReceiver(this, receiver);
		}
		super.onDestroy();
	}

	@Override
	public final void onItemClick(AdapterView av, View v, final int pos, long id) {
		final PseudoAppObj obj = (PseudoAppObj) apps.get(pos);
		// Items flagged isSelected open their app info page instead of toggling; for other rows
		// the checkbox kept in the row view's tag is flipped.
		if (obj.isSelected) {
			AppListHelper.openAppInfo(this, obj.packageName, false, 0, v);
			return;
		}
		final CheckBox cb = (CheckBox) v.getTag();
		if (cb != null) {
			cb.setChecked(!cb.isChecked());
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh_mi:
			// Refresh drops the adapter, and refreshList reloads only when no adapter is set, so
			// clearing it here is what makes the reload happen.
			installer.reset();
			listView.setAdapter(null);
			if (IsVisible()) {
				RootUtils.showToastResource(this,
						R.string.install_running_title, Toast.LENGTH_SHORT);
				refreshList();
			}
			return true;
		case R.id.sort_mi:
			// The flag is flipped before sorting, and the adapter is notified only if one has
			// already been created.
			sorted = !sorted;
			Collections.sort(apps, new SortComparator2(3,
					this));
			if (listView.getAdapter() != null) {
				InstallAppsAdapter adapter = (InstallAppsAdapter) (listView.getAdapter());
				adapter
						.notifyDataSetChanged();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onPause() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onPause();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// The sort item is looked up only once the menu has been inflated and has entries;
		// otherwise findItem would return null.
		if (IsOnCreateOptionsMenuCalled() && menu.size() > 0) {
			MenuItem mi = menu.findItem(R.id.sort_mi);
			mi.setChecked(sorted);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// A list load may start on every resume; refreshList itself skips the work when a list is
		// already shown or a pending install run exists.
		refreshList();
		handler = new MainThreadHandler(this, Looper
				.getMainLooper(), 3);
		// Message 255 is posted after 12196 ms to a handler that onPause clears.
		handler.sendEmptyMessageDelayed(255, 12196);
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/Import/InstallApps");
			AppActivityHelper.showDelayed(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(KEY_APP_LIST, apps);
		// An empty selection is not saved, and onCreate then creates an empty set when the key is
		// absent.
		if (!checkedPkgs.isEmpty()) {
			String[] tmp = new String[checkedPkgs.size()];
			tmp = (String[]) checkedPkgs.toArray(tmp);
			outState.putStringArray(KEY_CHECKED_PKGS, tmp);
		}
		// The pending queue is saved so that an install run in progress continues after the
		// activity is recreated.
		if (pendingPkgs != null) {
			outState.putStringArrayList(KEY_PENDING_PKGS, pendingPkgs);
		}
		outState.putString(KEY_HINT_TEXT, hintText);
		outState.putBoolean(KEY_SORTED, sorted);
	}

	@Override
	public final void onStart() {
		super.onStart();
		AnalyticsManager.getInstance().logActivity(this);
	}

	@Override
	public final void onStop() {
		super.onStop();
		AnalyticsManager.getInstance().stopActivity();
	}

	@Override
	public final void onToggled(boolean on) {
	}

	@Override
	public final void onCleared() {
	}

	public final void refreshList() {
		if (IsVisible() && listView.getAdapter() == null
				&& pendingPkgs == null) {
			installer.loadAllSizes(this, new AppGroupHost(10, this));
		}
	}

	// opens the market page of the next pending package; false when none is left
	public final boolean launchNextPending() {
		if (pendingPkgs == null) {
			return false;
		}
		// An empty queue is set to null so that refreshList and onActivityResultFragments treat
		// the install run as finished. For example, with the queue holding a and b, two calls open
		// a and then b, and a third call returns false.
		if (pendingPkgs.isEmpty()) {
			pendingPkgs = null;
			return false;
		}
		// The head is removed before the launch, so a failed launch does not retry the same
		// package.
		String foo = (String) pendingPkgs.remove(0);
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?"
				+ "id=" + foo));
		try {
			// When no activity can handle the market link, the exception is swallowed and false is
			// returned.
			startActivityForResult(it, 100);
			return true;
		} catch (ActivityNotFoundException anf) {
		}
		return false;
	}

}
