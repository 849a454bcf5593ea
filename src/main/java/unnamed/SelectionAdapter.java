/*
 * Rows of a batch task list. submitList replaces the items, and createContentHolder builds a row
 * with a title, a subtitle and a check box. bindContent fills each row from the host's state. A
 * check box change goes to onCheckedChanged, which uses the row's package tag to add the package
 * to host.selectedPkgs or remove it, then calls host.updateFabState.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * The task list of a BatchTaskListActivity: one row per app with a check box. The checked package
 * names live in the host's selectedPkgs, not in the adapter.
 */
public final class SelectionAdapter extends HeaderItemAdapter implements CompoundButton.OnCheckedChangeListener {
    public final BatchTaskListActivity host;
    public final ArrayList<AppEntry> items = new ArrayList<>();
    public final LayoutInflater inflater;

    public SelectionAdapter(BatchTaskListActivity host, OnItemActionListener listener) {
        super(listener);
        this.host = host;
        this.inflater = host.getLayoutInflater();
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The tag is set in bindContent before the listener is attached, so each box carries the
        // package of the row it currently shows.
        final String pkg = (String) button.getTag();
        if (checked) {
            host.selectedPkgs.add(pkg);
        } else {
            host.selectedPkgs.remove(pkg);
        }
        host.updateFabState();
    }

    public final void submitList(ArrayList<AppEntry> list) {
        items.clear();
        items.addAll(list);
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list don't reach the adapter until the next submitList.
        notifyDataSetChanged();
    }

    @Override
    public final int getBodyItemCount() {
        return items.size();
    }

    @Override
    public final void bindHeader(SettingsItem header) {
    }

    @Override
    public final ViewBaseHolder createContentHolder(ViewGroup parent) {
        final View row = inflater.inflate(R.layout.batch_task_list_item, parent, false);
        final CheckableItemViewHolder holder = new CheckableItemViewHolder(row);
        holder.rootView = row;
        holder.titleView = row.findViewById(R.id.batch_task_title);
        holder.subtitleView = row.findViewById(R.id.batch_task_subtitle);
        holder.checkBox = row.findViewById(R.id.batch_task_check);
        return holder;
    }

    /**
     * The subtitle shows the task text of the app and, after a failed run, its error. Apps already
     * handled in this run show it disabled.
     */
    @Override
    public final void bindContent(ViewBaseHolder viewHolder, int position) {
        final AppEntry entry = items.get(position);
        final CheckableItemViewHolder holder = (CheckableItemViewHolder) viewHolder;
        final String pkg = entry.packageName;
        holder.titleView.setText(host.getAppLabel(entry));
        String subtitle = host.getTaskTitle(entry);
        final String error = host.skippedPkgs.get(pkg);
        if (!TextUtils.isEmpty(error)) {
            // With task text "Freeze" and error "No root", the subtitle becomes "Freeze\nNo root".
            // With no task text, the subtitle is the error alone.
            subtitle = TextUtils.isEmpty(subtitle) ? error : subtitle + "\n" + error;
        }
        holder.subtitleView.setText(subtitle);
        holder.subtitleView.setEnabled(!host.donePkgs.contains(pkg));
        // The listener is detached first, so setChecked on a recycled row doesn't fire
        // onCheckedChanged and change selectedPkgs for the package the row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setEnabled(host.canRunTask(entry));
        holder.checkBox.setChecked(host.selectedPkgs.contains(pkg));
        holder.checkBox.setTag(pkg);
        holder.checkBox.setOnCheckedChangeListener(this);
    }
}
