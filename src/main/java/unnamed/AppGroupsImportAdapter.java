/*
 * Backs a RecyclerView list in which each row is a DocumentNode from items, showing the node's
 * name and its last-modified time. Each row view carries its ItemHolder as a tag and this adapter
 * as its click listener. On a tap, onClick maps the row back to a position. Unless the import view
 * model reports an import already running, it launches an AppGroupsImportTask for that item. Item
 * ids come from hashing the display path, which lets stable ids work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportTask;
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;
import com.lorsaza.gphone.app2sd.group.ui.ImportStatus;
import com.lorsaza.gphone.app2sd.group.ui.WndPair;

import java.text.DateFormat;
import java.util.ArrayList;

public final class AppGroupsImportAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	public final WndPair host;
	public final LayoutInflater inflater;
	/**
	 * Holds DocumentNode entries. Every read casts to DocumentNode, so any other type stored here
	 * fails when a row is bound or clicked.
	 */
	public final ArrayList items;
	public final DateFormat dateFormat;

	public AppGroupsImportAdapter(AppGroupsImportWnd importWnd, WndPair pair) {
		host = pair;
		inflater = LayoutInflater.from(importWnd);
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.SHORT);
		items = new ArrayList<>();
		// Stable ids let RecyclerView use getItemId to follow an item across data changes.
		setHasStableIds(true);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onClick(View v) {
		int position;
		DocumentNode item;
		// Views without a tag are ignored. Rows made by onCreateViewHolder always carry their
		// ItemHolder.
		if (v.getTag() == null) {
			return;
		}
		ItemHolder holder = (ItemHolder) v.getTag();
		position = holder.getPosition();
		// An out-of-range position, such as a negative one, returns without doing anything.
		if (position < 0 || position >= items.size()) {
			return;
		}
		item = (DocumentNode) items.get(position);
		AppGroupsImportWnd first = host.first;
		int index = AppGroupsImportWnd.initialIndex;

		AppGroupsImportWnd.ImportViewModel importVM = (AppGroupsImportWnd.ImportViewModel) first.viewModel.getValue();
		AppGroupsImportWnd second = host.second;
		ImportStatus importStatus = (ImportStatus) importVM.statusFlow.getValue();
		// A null status counts as not importing. A tap while an import is running starts no second
		// task.
		if (importStatus != null ? importStatus.m_bImporting : false) {
			return;
		}

		AppGroupsImportTask task;
		task = new AppGroupsImportTask(importVM, item, second, null);
		// The task runs in the view model's scope, so it is tied to the view model's lifetime
		// rather than to this adapter's.
		CoroutineLauncher.launch(ViewModelKt.getViewModelScope(importVM), AppDispatchers.mainContext, 0, task, 2);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.content_app_group_import_item, parent, false);
		ItemHolder holder = new ItemHolder(view);
		view.setTag(holder);
		view.setOnClickListener(this);
		return holder;
	}

	@Override
	public final long getItemId(int position) {
		DocumentNode item = (DocumentNode) items.get(position);
		// Two items with the same display path get the same id.
		return MiscAppUtils.hashString(item.getDisplayPath());
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemHolder itemHolder = (ItemHolder) holder;
		// An out-of-range position leaves the holder unchanged.
		if (position < 0 || position >= items.size()) {
			return;
		} else {
			DocumentNode item = (DocumentNode) items.get(position);
			TextView nameView = itemHolder.nameView;
			String name = item.documentFile.getName();
			if (name != null) {
				// A null name shows as empty text. Other names pass through
				// StringTrimmer.trimSuffix with "_AppGroup_" before display.
				name = StringTrimmer.trimSuffix(name, "_AppGroup_");
			} else {
				name = "";
			}
			nameView.setText(name);
			TextView dateView = itemHolder.dateView;
			// The Long is taken by DateFormat.format as milliseconds since the epoch, so a value
			// of 0 shows the epoch date. Uses medium date style and short time style.
			Long date = item.documentFile.lastModified();
			dateView.setText(dateFormat.format(date));
		}
	}
}
