/*
 * Builds a flat list of drawer rows from the window's menu and serves it to a RecyclerView behind
 * a leading gap row. collectRows walks activityMenu once in the constructor and again whenever the
 * adapter reports onChanged, so a change to the menu shows only after notifyDataSetChanged.
 * Adapter position 0 is always the gap view, and position p maps to rows[p - 1]. Items with a
 * submenu become header rows without a click listener; the rest get a ClickDispatcher bound to
 * this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * The rows of the drawer: the gap view first, then the visible items of the window's drawer menu,
 * a submenu as its title row followed by its items. A tap calls the callback with the item's index
 * and the item.
 */
public final class DrawerMenuAdapter extends ItemMenuSource<DrawerMenuAdapter.RowHolder> {
    private static final int TYPE_GAP = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Supplies activityMenu; while that menu is null the list holds only the gap row.
     */
    public final DrawerActivity activity;
    public final View gapView;
    /**
     * The visible menu rows in display order, without the gap. They are cleared and rebuilt on
     * each pass, so items hidden since the last pass drop out.
     */
    private final ArrayList<MenuItem> rows = new ArrayList<>();

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public RowHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.drawer_item_icon);
            title = view.findViewById(R.id.drawer_item_title);
        }
    }

    public DrawerMenuAdapter(DrawerActivity activity, View gapView, Function2 onClick) {
        this.activity = activity;
        this.gapView = gapView;
        this.callback = onClick;
        collectRows();
        // Only onChanged is overridden, so item-range notifications leave rows as they were.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                collectRows();
            }
        });
    }

    private void collectRows() {
        rows.clear();
        Menu menu = activity.activityMenu;
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // A heading whose submenu holds nothing (no group pinned yet) is not shown.
            if (item.hasSubMenu() && !item.getSubMenu().hasVisibleItems()) {
                continue;
            }
            // Example: items A, then B whose submenu holds a visible b1 and a hidden b2, give rows
            // [A, B, b1]. The adapter then has 4 positions, typed gap, item, header, item.
            rows.add(item);
            SubMenu sub = item.getSubMenu();
            if (sub != null) {
                for (int j = 0; j < sub.size(); j++) {
                    MenuItem child = sub.getItem(j);
                    if (child.isVisible()) {
                        rows.add(child);
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept in the field of the base class.
        this.recyclerView = recyclerView;
    }

    @Override
    public MenuItem getMenuItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        // The extra one is the gap row, so a null or empty menu still yields a count of 1.
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_GAP;
        }
        // Position 0 never reaches rows, which is why every other position is shifted down by one.
        return rows.get(position - 1).hasSubMenu() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GAP) {
            // The same gapView instance is wrapped here, so nothing is inflated for position 0.
            return new RowHolder(gapView);
        }
        int layout = viewType == TYPE_HEADER ? R.layout.drawer_menu_header : R.layout.drawer_menu_item;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (position == 0) {
            return;
        }
        MenuItem item = rows.get(position - 1);
        holder.title.setText(item.getTitle());
        // A layout without the icon view leaves findViewById returning null here, so such rows
        // skip the icon.
        if (holder.icon != null) {
            holder.icon.setImageDrawable(item.getIcon());
            // INVISIBLE rather than GONE keeps the icon's space in the row when the item has no
            // icon.
            holder.icon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.INVISIBLE);
        }
        holder.itemView.setEnabled(item.isEnabled());
        // The checked item is marked through the row's activated state.
        holder.itemView.setActivated(item.isChecked());
        if (item.hasSubMenu()) {
            // Header rows do not react to taps.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new ClickDispatcher(4, this));
        }
    }
}
