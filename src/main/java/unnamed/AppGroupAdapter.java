/*
 * Shows app groups in a RecyclerView, binding each row's name and a pin-state icon, and sends
 * clicks back to the ManageAppGroupsWnd held by the host. The items list is read here but never
 * filled by this class, and each group's groupId serves as its stable id. Every created holder is
 * stored as the tag of both its row and its action button, so one onClick can recover the row's
 * position and tell which view was pressed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;

import java.util.ArrayList;

public final class AppGroupAdapter
extends RecyclerView.Adapter
implements View.OnClickListener {
    public final LayoutInflater inflater;
    public final ArrayList items;
    public final AppGroupHost host;

    public AppGroupAdapter(ManageAppGroupsWnd wnd, AppGroupHost host) {
        this.host = host;
        this.inflater = LayoutInflater.from(wnd);
        this.items = new ArrayList();
        // Stable ids let RecyclerView match rows across data changes; getItemId falls back to 0
        // for a position with no item.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        AppGroup group = this.getItem(position);
        if (group != null) return group.groupId;
        return 0L;
    }

    /**
     * Returns null instead of throwing for a position outside the list, such as the -1 that
     * getBindingAdapterPosition gives for a row no longer bound.
     */
    public final AppGroup getItem(int position) {
        if (position < 0) return null;
        if (position >= this.items.size()) {
            return null;
        }
        return (AppGroup)this.items.get(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        AppGroupViewHolder viewHolder = (AppGroupViewHolder)holder;
        AppGroup appGroup = this.getItem(n);
        if (appGroup == null) {
            return;
        }
        viewHolder.actionButton.setIconResource(appGroup.pinned ? 2131230998 : 2131231008);
        viewHolder.nameView.setText(appGroup.name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int n) {
        View view = this.inflater.inflate(2131493640, group, false);
        AppGroupViewHolder appGroupViewHolder = new AppGroupViewHolder(view);
        appGroupViewHolder.extraView.setVisibility(8);
        View actionButton = appGroupViewHolder.actionButton;
        actionButton.setTag(appGroupViewHolder);
        actionButton.setOnClickListener(this);
        view.setTag(appGroupViewHolder);
        view.setOnClickListener(this);
        return appGroupViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A view with no holder tag cannot be mapped to a row, so the click is dropped.
        if (view.getTag() == null) {
            return;
        }
        AppGroupViewHolder holder = (AppGroupViewHolder)view.getTag();
        AppGroup group = this.getItem(holder.getBindingAdapterPosition());
        if (group == null) return;
        boolean bl = view.equals(holder.actionButton);
        if (bl) {
            ManageAppGroupsWnd wnd = (ManageAppGroupsWnd)this.host.target;
            // The button press runs its work on the IO dispatcher inside the window's lifecycle
            // scope, so the work is cancelled if the window is destroyed; isResumed on the window
            // is then set.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(wnd), AppDispatchers.IO, 0, new SuspendActionLambda(group, wnd, null, 7), 2);
            wnd.isResumed = true;
            return;
        }
        // any other click on the row opens the group dialog
        ManageAppGroupsWnd wnd = (ManageAppGroupsWnd)this.host.target;
        RenameDialogLauncher.showGidFragment(wnd, group.name, group.groupId);
    }
}
