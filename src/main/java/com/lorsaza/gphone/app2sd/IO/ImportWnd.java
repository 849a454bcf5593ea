/*
 * Shows the backups found by AppUtils3.listBackups in a ListView and lets the user import, rename
 * or delete each one. The items list is filled by reloadList and read by the click handler, the
 * context menu and importApp; all of them treat a null list as having nothing to act on. A tap or
 * the import menu entry starts an ImportAppListTask for the chosen DocumentNode. Rename and delete
 * open a confirmation dialog and leave the work to ImportConfirmListener or DeleteConfirmListener.
 * A MainThreadHandler is created on each resume and its queue is cleared on pause.
 */
package com.lorsaza.gphone.app2sd.IO;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ImportAppListTask;
import unnamed.InsetsHandler;
import unnamed.MainThreadHandler;
import unnamed.BaseWindowActivity;
import unnamed.DocumentNode;
import unnamed.AnalyticsManager;
import unnamed.AppUtils3;
import unnamed.ProgressDialog;
import unnamed.ImportListAdapter;
import unnamed.SideInsetPadder;
import unnamed.AppActivityHelper;
import unnamed.AdsState;
import unnamed.ImportConfirmListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogBuilders;
import unnamed.ToggleListener;

public class ImportWnd extends BaseWindowActivity implements
		AdapterView.OnItemClickListener, ToggleListener {
	public static final int MODE_ALL = 0;
	public ProgressDialog progress;
	public MainThreadHandler handler;
	public ListView listView;
	public ArrayList items;

	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The row id is used directly as an index into items, so the adapter's ids must match list
		// positions.
		final int position = (int) info.id;
		final int menuId = item.getItemId();
		if (menuId == R.id.import_bt) {
			importApp(position);
		} else if (menuId == R.id.import_rename) {
			// A stale index, a missing list or an invalid window ends handling here while still
			// reporting the item as consumed.
			if (items == null || position >= items.size() || IsWndInvalid()) {
				return true;
			}
			final DocumentNode df = (DocumentNode) items.get(position);
			// The backup may have been removed from storage since the list was loaded, so the
			// dialog is skipped for a file that no longer exists.
			if (df.documentFile.exists() == false) {
				return true;
			}
			// The field is prefilled with the current file name, and the listener reads the edited
			// text from this same EditText when OK is pressed.
			final EditText editText = new EditText(this);
			editText.setText(df.documentFile.getName());
			DialogBuilders.createDialogBuilder(this)
					.setTitle(R.string.imexport_new_name)
					.setView(editText)
					.setPositiveButton(android.R.string.ok,
							new ImportConfirmListener(this, editText, df))
					.setNegativeButton(android.R.string.cancel, null)
					.show();
		} else if (menuId == R.id.import_delete) {
			if (items == null || position >= items.size() || IsWndInvalid()) {
				return true;
			}
			final DocumentNode df = (DocumentNode) items.get(position);
			if (df.documentFile.exists() == false) {
				return true;
			}
			DialogBuilders.createDialogBuilder(this)
					.setTitle(df.documentFile.getName())
					.setMessage(R.string.delete_title)
					.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, df))
					.setNegativeButton(android.R.string.cancel, null)
					.show();
		}
		return true;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.imexport_lv_wnd);
		{
			// Inset padding is attached only when the transparent navigation bar was actually
			// applied; both the empty view and the list are padded.
			if (ShowTransparentNavigationBar(requireView(R.id.main_dec), null)) {
				SideInsetPadder gpg1 = new SideInsetPadder(
						3, requireView(R.id.imexprt_empty), false);
				SideInsetPadder gpg2 = new SideInsetPadder(
						3, requireView(R.id.imexport_lv), true);
				InsetsHandler.addInsetsHandler(this, gpg1, gpg2);
			}
		}
		SetSupportActionBar(R.id.my_toolbar);
		final DocumentNode df = PrefWnd.getExportDocumentFile(this);
		// When no export folder is configured, this fallback text is shown in the empty message
		// and the header.
		final String exportDirName = (df == null ? "not exits" : df
				.getDisplayPath());
		listView = (ListView) findViewById(R.id.imexport_lv);
		listView.setOnItemClickListener(this);
		final TextView emptyTxt = (TextView) findViewById(R.id.imexport_empty);
		emptyTxt.setText(getString(R.string.imexport_empty, exportDirName));
		listView.setEmptyView(emptyTxt);
		// The adapter must be set before reloadList runs below, because reloadList casts
		// getAdapter() to ImportListAdapter.
		listView.setAdapter(new ImportListAdapter(this));
		// add context menu
		registerForContextMenu(listView);
		((TextView) findViewById(R.id.main_dn)).setText(exportDirName);
		if (AdsState.INSTANCE.enabled.get()) {
			LicWnd.checkSignature(this);
		}
		reloadList(true);
		AppActivityHelper.getInstance().register(this);
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.import_ctx_menu, menu);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		InflateMenu(R.menu.import_menu, menu);
		// import_menu is shared with InstallAppsWnd, which uses the sort item, so the item is
		// hidden on this screen.
		menu.findItem(R.id.sort_mi).setVisible(false);
		return true;
	}

	@Override
	public final void onDestroy() {
		AppActivityHelper.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final void onItemClick(AdapterView av, View v, int pos, long id) {
		importApp(pos);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh_mi:
			reloadList(true);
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
	public final void onResumeFragments() {
		super.onResumeFragments();
		// A new handler is made on every resume because onPause removes all pending messages;
		// message 0 is posted after 5400 ms.
		handler = new MainThreadHandler(this, Looper.getMainLooper(), 2);
		handler.sendEmptyMessageDelayed(0, 5400);
		// The ad and the delayed helper are shown only on the first resume of this activity
		// instance.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/Import");
			AppActivityHelper.showDelayed(this);
		}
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

	public final void importApp(int pos) {
		// The same guards as the context menu apply, except that the window-validity check is not
		// made here.
		if (items == null || pos >= items.size()) {
			return;
		}
		DocumentNode df = (DocumentNode) items.get(pos);
		if (df.documentFile.exists() == false) {
			return;
		}
		final ImportAppListTask task = new ImportAppListTask(
				this);
		// SERIAL_EXECUTOR runs the queued AsyncTasks one at a time in submission order, so
		// repeated taps import one after another.
		task.binding.adapter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new DocumentNode[]{df});
	}
	
	/**
	 * With anyway false the stored list is kept and only the adapter is told to redraw; with true
	 * the backups are read again first.
	 */
	public final void reloadList(boolean anyway) {
		if (anyway) {
			final DocumentNode[] list = AppUtils3
					.listBackups(this);
			if (list == null || list.length == 0) {
				// An empty result is stored as null rather than as an empty list, which every
				// guard in this class checks for.
				items = null;
			} else {
				items = new ArrayList(Arrays.asList(list));
			}
		}
		ImportListAdapter adapter = (ImportListAdapter) (listView.getAdapter());
		adapter.notifyDataSetChanged();
	}
}
