/*
 * Shows the host window's packages as checkable rows with their sizes, and keeps the host's
 * selectedPkgs set in step with each check box. bindContent reads sizes, labels, finished and
 * selected state from the host. Every check change writes back to selectedPkgs and asks the host
 * to refresh its action bar. Body positions sit after the base class's header rows. submitList
 * replaces the items and notifies the RecyclerView; rebuild only copies the host's items.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

public final class CheckableItemAdapter extends HeaderItemAdapter implements CompoundButton.OnCheckedChangeListener {
    public final BatchClearCacheWnd host;
    public final ArrayList items = new ArrayList();
    public final LayoutInflater inflater;
    public final StringBuilder detailBuilder;

    public CheckableItemAdapter(BatchClearCacheWnd batchClearCacheWnd, BatchClearCacheWnd batchClearCacheWnd2) {
        super(batchClearCacheWnd2);
        this.host = batchClearCacheWnd;
        this.inflater = batchClearCacheWnd.getLayoutInflater();
        this.detailBuilder = new StringBuilder();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only boxes bound with a positive size carry a package tag, so a change on an untagged
        // box is ignored.
        String str = (String) compoundButton.getTag();
        if (str == null) {
            return;
        }
        BatchClearCacheWnd batchClearCacheWnd = this.host;
        Set<String> set = batchClearCacheWnd.selectedPkgs;
        // Set semantics make repeated checks or unchecks harmless: adding a present package or
        // removing an absent one changes nothing.
        if (z) {
            set.add(str);
        } else {
            set.remove(str);
        }
        // The refresh runs after every change, so the action bar always reflects the current
        // selection.
        batchClearCacheWnd.updateActionBar();
    }

    @Override
    public final void onClick(View view) {
        // Only the row click area made in createContentHolder has this id; every other click goes
        // to the base adapter.
        if (view.getId() == 2131297725) {
            // Clicking the row container toggles its check box
            CompoundButton button = (CheckBox) ((ViewGroup) view).getChildAt(0);
            // setChecked fires onCheckedChanged when the value flips, so this path also updates
            // selectedPkgs.
            button.setChecked(!button.isChecked());
            return;
        }
        super.onClick(view);
    }

    @Override
    public final int getBodyItemCount() {
        return this.items.size();
    }

    @Override
    public final void bindHeader(SettingsItem settingsItem) {
        if (settingsItem != null) {
            BatchClearCacheWnd batchClearCacheWnd = this.host;
            RecyclerView recyclerView = batchClearCacheWnd.recyclerView;
            // When a header is bound while the host flags a refresh, the list jumps back to the
            // top. A null header item or a missing RecyclerView skips the scroll.
            if (recyclerView != null && batchClearCacheWnd.refreshNeeded) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void bindContent(ViewBaseHolder viewBaseHolder, int i) {
        AppEntry appEntry = (AppEntry) this.items.get(i);
        if (appEntry == null) {
            return;
        }
        String str = appEntry.packageName;
        AppViewHolder appViewHolder = (AppViewHolder) viewBaseHolder;
        String str2 = appEntry.label;
        // Ignored packages are marked by a "⊗ " prefix on the shown label.
        if (IgnoredAppsManager.isIgnored(str)) {
            str2 = PathBuilder.concat("⊗ ", str2);
        }
        TextView textView = appViewHolder.detailText;
        TextView textView2 = appViewHolder.nameText;
        CheckBox checkBox = appViewHolder.checkBox;
        textView.setText(str2);
        BatchClearCacheWnd batchClearCacheWnd = this.host;
        long size = batchClearCacheWnd.appSizes.get(str);
        StringBuilder sb = this.detailBuilder;
        // The shared builder is reset for each row so that text from the previously bound row does
        // not carry over.
        sb.setLength(0);
        sb.append(batchClearCacheWnd.getString(2131886341));
        sb.append(" ");
        sb.append(MiscAppUtils.formatFileSize(size, 2, false));
        String str3 = (String) batchClearCacheWnd.labelMap.get(str);
        // A non-empty entry in the host's label map is added as a second line under the size.
        if (!TextUtils.isEmpty(str3)) {
            sb.append('\n');
            sb.append(str3);
        }
        textView2.setText(sb.toString());
        View view = appViewHolder.divider;
        // Rows with a positive size are enabled and selectable. Rows of size zero or less are
        // disabled, and their box is forced unchecked.
        if (size > 0) {
            if (view instanceof ViewGroup) {
                ViewUtils.setEnabledRecursive((ViewGroup) view, true);
            }
            view.setEnabled(true);
            // Packages already in finishedPkgs keep an enabled row, but their text is shown
            // disabled.
            textView2.setEnabled(!batchClearCacheWnd.finishedPkgs.contains(str));
            appViewHolder.iconView.setOnClickListener(this);
            // A recycled box may still hold another package's listener state. Detaching the
            // listener before setChecked stops the restore from editing selectedPkgs. The listener
            // is attached again only after the new tag is set.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(batchClearCacheWnd.selectedPkgs.contains(str));
            checkBox.setTag(str);
            checkBox.setOnCheckedChangeListener(this);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewUtils.setEnabledRecursive((ViewGroup) view, false);
        }
        view.setEnabled(false);
        // Detaching first means that clearing the box removes nothing from the selection; the
        // listener stays off for disabled rows.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(false);
    }

    /**
     * Replaces the items and reports only the size change plus the shared part. Going from 5 to 3
     * items removes 2 at position 3, then reports the first 3 as changed. Going from 3 to 5 inserts
     * 2 at position 3, then reports the first 3 as changed. Positions count after the header.
     */
    public final void submitList(ArrayList arrayList) {
        ArrayList arrayList2 = this.items;
        int size = arrayList2.size();
        int size2 = arrayList.size();
        if (size > size2) {
            // Surplus rows are reported removed from the tail, starting just after the rows the
            // new list keeps.
            notifyItemRangeRemoved(getHeaderCount() + size2, size - size2);
        }
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        updateEmptyView();
        if (size == size2) {
            if (size2 > 0) {
                notifyItemRangeChanged(getHeaderCount(), size2);
                return;
            } else {
                return;
            }
        }
        if (size < size2) {
            notifyItemRangeInserted(getHeaderCount() + size, size2 - size);
            if (size > 0) {
                notifyItemRangeChanged(getHeaderCount(), size);
                return;
            }
            return;
        }
        if (size2 > 0) {
            notifyItemRangeChanged(getHeaderCount(), size2);
        }
    }

    /**
     * Takes the host's items again, for instance after the selection or the ignored list changed.
     */
    public final void rebuild() {
        items.clear();
        items.addAll(host.items);
        // No change notice is sent here; onItemsReloaded can then report the body rows as changed.
        updateEmptyView();
    }

    public final void onItemsReloaded(int count) {
        // Reports count rows, starting at the first body position after the header, as changed.
        // count is used as given.
        notifyItemRangeChanged(getHeaderCount(), count);
    }

    @Override
    public final ViewBaseHolder createContentHolder(ViewGroup viewGroup) {
        // The row is inflated without being attached, which RecyclerView requires of a new holder
        // view.
        View inflate = this.inflater.inflate(2131492955, viewGroup, false);
        AppViewHolder appViewHolder = new AppViewHolder(inflate);
        // The whole row view is stored here, and bindContent enables or disables it.
        appViewHolder.divider = inflate;
        appViewHolder.detailText = (TextView) ViewUtils.findView(inflate, 2131297560);
        appViewHolder.nameText = (TextView) ViewUtils.findView(inflate, 2131297329);
        CheckBox checkBox = appViewHolder.checkBox = (CheckBox) ViewUtils.findView(inflate, 2131297724);
        // onClick casts this view's first child to CheckBox. Its click listener is set in
        // bindContent, and only for rows with a positive size.
        View clickArea = ViewUtils.findView(inflate, 2131297725);
        appViewHolder.iconView = clickArea;
        // 0 is View.VISIBLE.
        checkBox.setVisibility(0);
        return appViewHolder;
    }
}
