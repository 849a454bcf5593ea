/*
 * Refreshes one of three import windows each time its observed DocumentNode array changes, with
 * index choosing the window: 0 for AppGroupsImportWnd, 1 for ClearCacheIgnoredImportWnd, and any
 * other value for MoveAppsIgnoredImportWnd. Every branch does the same work: for a null or empty
 * array it shows the window's text view and makes the list INVISIBLE, otherwise it hides the text
 * and shows the list; it then replaces the adapter's items with the array and redraws. owner must
 * be the window type that index selects, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Lazy;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;

import java.util.ArrayList;

public final class IgnoredAppsObserver implements Observer {
    public final int index;
    public final BaseWindowActivity owner;

    public IgnoredAppsObserver(BaseWindowActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object v) {
        switch (index) {
            case 0:
                AppGroupsImportWnd wnd = (AppGroupsImportWnd) owner;
                Lazy recyclerViewLazy = wnd.recyclerView;
                Lazy headerViewLazy = wnd.headerView;
                DocumentNode[] rows = (DocumentNode[]) v;
                // INVISIBLE keeps the list's layout space while it is hidden, whereas GONE on the
                // text view takes it out of layout entirely.
                if (rows == null || rows.length == 0) {
                    ((TextView) headerViewLazy.getValue()).setVisibility(View.VISIBLE);
                    ((RecyclerView) recyclerViewLazy.getValue()).setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) headerViewLazy.getValue()).setVisibility(View.GONE);
                    ((RecyclerView) recyclerViewLazy.getValue()).setVisibility(View.VISIBLE);
                }
                AppGroupsImportAdapter adapter = (AppGroupsImportAdapter) wnd.adapter.getValue();
                ArrayList<DocumentNode> list = adapter.items;
                // Clearing first makes the adapter hold exactly the latest array rather than
                // adding to rows from earlier changes.
                list.clear();
                MutableCollectionsKt.addAllArray(list, rows);
                // The whole list was swapped rather than edited item by item, so every row is
                // redrawn.
                adapter.notifyDataSetChanged();
                break;
            case 1:
                ClearCacheIgnoredImportWnd wnd2 = (ClearCacheIgnoredImportWnd) owner;
                Lazy recyclerViewLazy2 = wnd2.recyclerView;
                Lazy pageIndexLazy = wnd2.pageIndexLazy;
                DocumentNode[] rows2 = (DocumentNode[]) v;
                if (rows2 == null || rows2.length == 0) {
                    ((TextView) pageIndexLazy.getValue()).setVisibility(View.VISIBLE);
                    ((RecyclerView) recyclerViewLazy2.getValue()).setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) pageIndexLazy.getValue()).setVisibility(View.GONE);
                    ((RecyclerView) recyclerViewLazy2.getValue()).setVisibility(View.VISIBLE);
                }
                // In this window the adapter comes from the lazy named dialogLazy rather than from
                // a field named adapter.
                ClearCacheIgnoredAdapter adapter2 = (ClearCacheIgnoredAdapter) wnd2.dialogLazy.getValue();
                ArrayList<DocumentNode> list2 = adapter2.items;
                list2.clear();
                MutableCollectionsKt.addAllArray(list2, rows2);
                adapter2.notifyDataSetChanged();
                break;
            default:
                MoveAppsIgnoredImportWnd wnd3 = (MoveAppsIgnoredImportWnd) owner;
                Lazy recyclerViewLazy3 = wnd3.recyclerView;
                Lazy hintViewLazy = wnd3.hintView;
                DocumentNode[] rows3 = (DocumentNode[]) v;
                if (rows3 == null || rows3.length == 0) {
                    ((TextView) hintViewLazy.getValue()).setVisibility(View.VISIBLE);
                    ((RecyclerView) recyclerViewLazy3.getValue()).setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) hintViewLazy.getValue()).setVisibility(View.GONE);
                    ((RecyclerView) recyclerViewLazy3.getValue()).setVisibility(View.VISIBLE);
                }
                // In this window the adapter comes from the lazy named importLauncher.
                IgnoredAppsAdapter adapter3 = (IgnoredAppsAdapter) wnd3.importLauncher.getValue();
                ArrayList<DocumentNode> list3 = adapter3.items;
                list3.clear();
                MutableCollectionsKt.addAllArray(list3, rows3);
                adapter3.notifyDataSetChanged();
        }
    }
}
