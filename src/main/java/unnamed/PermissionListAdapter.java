/*
 * Shows the host fragment's permission items as rows of a RecyclerView, and a tap on a row starts
 * a runtime permission request. The count, bind and click paths all read items straight from
 * host.items, so the adapter keeps no copy and every row reflects that list as it currently
 * stands. Binding sets each row's label, description visibility, clickability and status-icon tint
 * from the permission's current grant state. The adapter itself is the click listener given to
 * each view holder, and onClick maps the tapped view back to an adapter position to find its item.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.List;

public final class PermissionListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final AppListFragment3 host;
    public final Context context;
    public final boolean nightMode;
    public final boolean compactLayout;
    public final LayoutInflater inflater;

    public PermissionListAdapter(AppListFragment3 host, Context context) {
        this.host = host;
        this.context = context;
        // nightMode and compactLayout are resolved once here, so later changes to the theme are
        // only seen by a new adapter.
        nightMode = ThemeAttributes.isNotFloating(context);
        compactLayout = MaterialAttributes.resolveBoolean(context, 2130969380, false);
        inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId, which hashes the permission name, so two items with the
        // same permission would share one id.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return host.items.size();
    }

    @Override
    public final void onClick(View view) {
        WidgetUpdater widgetUpdater = AppListFragment3.DEFAULT_EXECUTOR;
        AppListFragment3 listFragment = host;
        RecyclerView recycler = listFragment.getRecyclerView();
        View child = recycler.findContainingItemView(view);
        // Position stays -1 when the view is not inside a list row or its holder has no adapter
        // position, and the click is then ignored.
        int position = -1;
        RecyclerView.ViewHolder holder = child == null ? null : recycler.getChildViewHolder(child);
        if (holder != null) {
            position = holder.getAdapterPosition();
        }
        if (position >= 0) {
            PermissionItem item = getItem(position);
            if (item != null) {
                Context fragmentContext = listFragment.requireContext();
                String str = item.Permission;
                ArrayList permissions = SharedHelpers.newArrayListOf(str);
                boolean needAndroid12WorkaroundRequest = false;
                // On devices that pass the Android 12 check, a tap on ACCESS_FINE_LOCATION
                // requests ACCESS_COARSE_LOCATION as well, so the array holds both names.
                if (DeviceCompatUtils.isAndroid12Compatible(fragmentContext) && str.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                    needAndroid12WorkaroundRequest = true;
                }
                ArrayMap arrayMap = listFragment.labelMap;
                if (arrayMap == null) {
                    arrayMap = null;
                }
                PermissionRequester requester = PermissionRequester.create(listFragment, 255, false, arrayMap, (String[]) permissions.toArray(new String[0]));
                // When that extra request was added and the device runs Android 12 or later,
                // fineLocationEnabled is turned off on the requester before it starts.
                if (needAndroid12WorkaroundRequest && DeviceCompatUtils.isAndroid12OrLater()) {
                    requester.fineLocationEnabled = false;
                }
                // The requester is stored and ignoreNextCallback is cleared before recheck() starts
                // the request.
                listFragment.listener = requester;
                listFragment.ignoreNextCallback = false;
                requester.recheck();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        if (compactLayout) {
            layoutId = 2131493315;
        } else {
            layoutId = 2131493295;
        }
        View view = this.inflater.inflate(layoutId, viewGroup, false);
        return new PermissionViewHolder(view, this);
    }

    @Override
    public final long getItemId(int position) {
        PermissionItem item = getItem(position);
        if (item != null) {
            return MiscAppUtils.hashString(item.Permission);
        }
        // An out-of-range position gives id 0.
        return 0L;
    }

    public final PermissionItem getItem(int position) {
        List<PermissionItem> list = host.items;
        // Returns null instead of throwing for a position outside the list, e.g. -1 or size().
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean clickable;
        PermissionViewHolder holder = (PermissionViewHolder) viewHolder;
        TextView textView = holder.titleView;
        TextView textView2 = holder.descriptionView;
        PermissionItem item = getItem(position);
        if (item == null) {
            return;
        }
        String str = item.Permission;
        Context context = this.context;
        textView.setText(PermissionUtils.getPermissionLabel(context, str));
        textView2.setText(item.Description);
        // The description is set to GONE when its text equals the label, so a row never shows the
        // same text twice.
        if (textView2.getText().equals(textView.getText())) {
            textView2.setVisibility(8);
        } else {
            textView2.setVisibility(0);
        }
        boolean granted = PermissionUtils.isPermissionGranted(context, str);
        // A granted permission is never clickable, and an ungranted one is clickable unless it is
        // background location.
        if (!granted) {
            if (!str.equals("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                clickable = true;
            } else {
                // background location is only requestable once fine or coarse location is granted
                String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                clickable = false;
                for (int k = 0; k < 2; k++) {
                    if (PermissionUtils.isPermissionGranted(context, strArr[k])) {
                        clickable = true;
                    }
                }
            }
        } else {
            clickable = false;
        }
        holder.rowView.setClickable(clickable);
        // The action view is VISIBLE only on clickable rows and GONE on all others.
        holder.actionView.setVisibility(clickable ? 0 : 8);
        ImageView imageView = holder.statusIcon;
        imageView.setImageResource(granted ? 2131230904 : 2131230905);
        Resources resources = context.getResources();
        WidgetUpdater widgetUpdater = AppListFragment3.DEFAULT_EXECUTOR;
        boolean optional = item.IsOptional;
        widgetUpdater.getClass();
        boolean night = this.nightMode;
        int colorId;
        // The tint has three cases (granted, ungranted optional and ungranted required), each with
        // a night and a day colour; e.g. an ungranted optional item in night mode takes the night
        // optional colour.
        if (granted) {
            colorId = night ? 2131099838 : 2131099833;
        } else if (night) {
            colorId = optional ? 2131099747 : 2131099961;
        } else {
            colorId = optional ? 2131099742 : 2131099956;
        }
        imageView.setColorFilter(resources.getColor(colorId, null), PorterDuff.Mode.SRC_IN);
    }
}
