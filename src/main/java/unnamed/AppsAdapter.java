/*
 * Shows each AppPackage of items as one row inflated from app_size_row, with its name, an icon and
 * a size formatted from the sizes map. Rows look up their size by package name when bound, so
 * sizes must be filled before the rows are bound or rebound. The adapter is the click listener of
 * every row, and the row's tag tells onClick which package was tapped.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * The rows of AppSizeListFragment: each app of the size history at the chosen time, with its icon,
 * name and size then. A tap opens the app's options.
 */
public final class AppsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final AppSizeListFragment fragment;
    public final List<AppPackage> items;
    /**
     * The size of each listed package at the chosen time, by package name.
     */
    public final HashMap<String, Long> sizes = new HashMap<>();
    public final LayoutInflater inflater;
    public final PackageManager packageManager;

    public AppsAdapter(AppSizeListFragment fragment, List<AppPackage> items) {
        this.fragment = fragment;
        this.items = items;
        this.inflater = LayoutInflater.from(fragment.requireContext());
        this.packageManager = fragment.requireContext().getApplicationContext().getPackageManager();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_size_row, parent, false);
        // The same listener serves all rows, so the tapped package comes only from the view's tag.
        view.setOnClickListener(this);
        return new RowHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowHolder row = (RowHolder) holder;
        AppPackage item = items.get(position);
        // The tag is set again on every bind because holders are reused for other positions, and
        // onClick reads it back as a String.
        row.itemView.setTag(item.pkgName);
        row.titleView.setText(item.appName);
        // A package with no entry in sizes yields null here, and that null is passed to
        // formatFileSize unchanged.
        Long size = sizes.get(item.pkgName);
        row.sizeView.setText(MiscAppUtils.formatFileSize(size, 2, false));
        // The icon is requested on every bind, since a reused holder's ImageView still shows the
        // icon of its last package.
        fragment.getPresenter().load(item.pkgName, row.iconView, packageManager);
    }

    @Override
    public final void onClick(View view) {
        // The icon view goes with the package name to the options window, along with the fixed
        // value 1.
        MiscAppUtils.startOptionsFromFragment(fragment, (String) view.getTag(), 1, view.findViewById(R.id.icon));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;

        public RowHolder(View view) {
            super(view);
            iconView = ViewUtils.requireViewById(view, R.id.icon);
            titleView = ViewUtils.requireViewById(view, R.id.title);
            sizeView = ViewUtils.requireViewById(view, R.id.size_text);
        }
    }
}
