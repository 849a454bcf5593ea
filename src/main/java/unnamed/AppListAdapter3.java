/*
 * Binds the host fragment's list of app packages to RecyclerView rows, and sends row, icon and
 * checkbox events back to that fragment. Item counts, positions and stable ids all read the host's
 * items list directly. Listeners are attached once, when a holder is created. Each event looks up
 * its item again from the holder's current position, so a recycled row never acts on an old item.
 * While a row is bound, its checkbox listener is muted so that restoring the selection is not
 * mistaken for a user change.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AppListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {
    public final AppCacheListFrg host;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    public final boolean showCheckBoxes;
    /**
     * Set true only around the setChecked call in onBindViewHolder. Restoring a row's saved state
     * therefore does not reach onCheckedChanged and get written back to the host as if the user
     * had toggled it.
     */
    public boolean suppressCallbacks;

    public AppListAdapter3(AppCacheListFrg frg, Context context, boolean selectable) {
        host = frg;
        showCheckBoxes = selectable;
        inflater = LayoutInflater.from(context);
        packageManager = context.getPackageManager();
        // getItemId supplies each item's id field, so RecyclerView can keep rows matched to items
        // when the host list changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return host.items.size();
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (suppressCallbacks) return;
        // The item is null when the holder has no bound position; the toggle is then ignored.
        AppPackage item = findItemForView(btn);
        if (item != null) host.setItemChecked(item, isChecked);
    }

    @Override
    public void onClick(View v) {
        AppPackage item = findItemForView(v);
        if (item == null) return;
        // A click on the checkbox first puts the host into action mode. Like row and icon clicks,
        // it then goes to onItemAction with the clicked view, which tells the host what fired.
        if (v.getId() == R.id.check_box) {
            host.startActionMode();
        }
        host.onItemAction(item, v);
    }

    @Override
    public boolean onLongClick(View v) {
        AppPackage item = findItemForView(v);
        if (item == null) return false;
        // Returning true consumes the long press. A null item returns false and lets the event
        // pass on.
        host.onItemClick(item);
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.list_item_app, parent, false);
        AppViewHolder vh = new AppViewHolder(convertView);
        vh.iconView = ViewUtils.findView(convertView, R.id.icon);
        vh.nameText = (TextView) ViewUtils.findView(convertView, R.id.label);
        vh.detailText = (TextView) ViewUtils.findView(convertView, R.id.summary);
        vh.divider = ViewUtils.findView(convertView, R.id.detail);
        vh.checkBox = (CheckBox) ViewUtils.findView(convertView, R.id.check_box);
        // One adapter instance listens for every row, icon and checkbox; the view passed to each
        // callback is what later identifies the row.
        convertView.setOnClickListener(this);
        convertView.setOnLongClickListener(this);
        View iconView = vh.iconView;
        ViewUtils.prepareView(iconView);
        iconView.setOnClickListener(this);
        CheckBox checkBox = vh.checkBox;
        ViewUtils.prepareView(checkBox);
        checkBox.setOnCheckedChangeListener(this);
        // The constructor flag fixes the visibility for the adapter's lifetime, so every row gets
        // the same choice.
        checkBox.setVisibility(showCheckBoxes ? View.VISIBLE : View.GONE);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        AppPackage item = getItem(position);
        // An out-of-range position yields 0 instead of throwing, so an item whose id is 0 cannot
        // be told apart from a missing one.
        return item != null ? item.id : 0L;
    }

    @Nullable
    public AppPackage getItem(int position) {
        ArrayList<AppPackage> items = host.items;
        // The bounds check turns -1, or a position past the end, into null; callers here treat
        // null as nothing to act on.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder vh = (AppViewHolder) holder;
        AppPackage item = getItem(position);
        if (item == null) return;
        String pkg = item.pkgName;
        AppCacheListFrg f = host;
        f.getSizeModel().load(pkg, (ImageView) vh.iconView, packageManager);
        TextView labelView = vh.nameText;
        int flags = item.aiFlags;
        // bit 0x1: system app, bit 0x80: updated system app
        boolean isSystem = (flags & 1) != 0;
        // The first argument is true for non-system apps and for updated system apps. Flags 0x81
        // give true, flags 0x1 give false, and flags 0 give true with isSystem false.
        labelView.setText(AppEntry.decorateName(!isSystem || (flags & 0x80) != 0, item.appName, isSystem));
        f.bindItem(item, vh.detailText, (TextView) vh.divider);
        boolean checked = f.isItemSelected(pkg);
        // The activated state and the checkbox both reflect host.isItemSelected. The flag makes
        // the onCheckedChanged call triggered by setChecked return early.
        suppressCallbacks = true;
        vh.itemView.setActivated(checked);
        vh.checkBox.setChecked(checked);
        suppressCallbacks = false;
    }

    public AppPackage findItemForView(View v) {
        SharedMarker2[] props = AppCacheListFrg.viewProperties;
        RecyclerView rv = host.getRecyclerView();
        RecyclerView.ViewHolder vh = rv.findContainingViewHolder(v);
        // getBindingAdapterPosition returns NO_POSITION (-1) for a holder that is unbound or
        // awaiting layout. That case, or a view outside any holder, gives null.
        int position = (vh != null) ? vh.getBindingAdapterPosition() : RecyclerView.NO_POSITION;
        return (position < 0) ? null : getItem(position);
    }
}
