/*
 * Shows app entries as icon and label rows. Every row sends taps and long presses to this adapter,
 * which maps the view back to its entry and either launches the app or opens its options screen.
 * Both actions first pass the isAvailable gate, which can show a notice dialog instead. Icons load
 * through the fragment's view model, and row ids come from a hash of the package name that is
 * cached on each entry.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    public final FindAppsFrg fragment;
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;

    public AppListAdapter(FindAppsFrg frg, Context ctx) {
        fragment = frg;
        inflater = LayoutInflater.from(ctx);
        packageManager = ctx.getApplicationContext().getPackageManager();
        items = new ArrayList();
        // Stable ids rely on getItemId returning the same number for the same package across list
        // changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (!isAvailable()) return;
        AppEntry item = findItemByView(view);
        if (item == null) return;
        AppListHelper.launchApp(fragment.requireActivity(), item);
    }

    @Override
    public boolean onLongClick(View view) {
        if (!isAvailable()) return false;
        AppEntry item = findItemByView(view);
        // Returns true even when no entry matches, so the long press is consumed with no further
        // action.
        if (item == null) return true;
        String key = AppOptsWnd.EXTRA_PKG_NAME;
        MiscAppUtils.startOptionsActivity(fragment.requireActivity(), item.packageName, 1, view);
        return true;
    }

    /**
     * Returns false when the fragment has no activity. It also returns false when adFree is false
     * while enabled is true, and in that case it shows the notice dialog first.
     */
    public final boolean isAvailable() {
        FragmentActivity act = fragment.getActivity();
        if (act != null) {
            AdsState gate = AdsState.INSTANCE;
            if (!gate.adFree.get() && gate.enabled.get()) {
                AppListFragment.showNoticeDialog(act);
                return false;
            }
            return true;
        }
        return false;
    }

    public final AppEntry findItemByView(View view) {
        FindAppsFrg.Companion dispatchPolicy = FindAppsFrg.Companion;
        RecyclerView mListView = fragment.getRecyclerView();
        View itemView = mListView.findContainingItemView(view);
        // A view outside any row gives no holder, so the position stays -1 and the lookup returns
        // null.
        RecyclerView.ViewHolder viewHolder = (itemView == null) ? null : mListView.getChildViewHolder(itemView);
        int position = -1;
        if (viewHolder instanceof IconTextViewHolder) {
            position = ((IconTextViewHolder) viewHolder).getBindingAdapterPosition();
        }
        // Position -1 or a position past the end, for example after the list shrank, yields null
        // rather than an exception.
        if (position >= 0 && position < items.size()) {
            return getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.icon_text, parent, false);
        IconTextViewHolder holder = new IconTextViewHolder(view);
        // One listener instance serves every row, and findItemByView works out which entry was
        // touched.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconTextViewHolder holder = (IconTextViewHolder) viewHolder;
        AppEntry itemAt = getItem(position);
        if (itemAt != null) {
            FindAppsFrg.Companion dispatchPolicy = FindAppsFrg.Companion;
            ((ImageLoader) fragment.viewModelLazy.getValue()).load(itemAt.packageName, holder.iconView, packageManager);
            holder.titleView.setText(itemAt.label);
        }
    }

    public final AppEntry getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return (AppEntry) items.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        AppEntry item = getItem(i);
        if (item == null) {
            return 0;
        }
        Long cachedValue = item.cachedValue;
        // The hash is computed once per entry and stored on it. A position with no entry gets id
        // 0.
        if (cachedValue == null) {
            synchronized (item) {
                cachedValue = MiscAppUtils.hashString(item.packageName);
                item.cachedValue = cachedValue;
            }
        }
        return cachedValue;
    }

}
