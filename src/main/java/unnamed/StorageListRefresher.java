package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the apps of one read of the size history (KeyedValueIndex) in AppSizeListFragment, the
 * largest first; a read with no app of a size above zero shows the empty text.
 */
public final class StorageListRefresher implements SuspendInvoker {
    public final KeyedValueIndex index;
    public final AppSizeListFragment fragment;

    public StorageListRefresher(KeyedValueIndex index, AppSizeListFragment fragment, kotlin.coroutines.Continuation completion) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * The sum of the sizes chosen by the list's size flags: 32 app code, 16 data, 8 cache; any other
     * choice counts the whole size, external parts included. An unknown part (-1) counts as 0.
     */
    public static long sizeOf(AppSizeHistory history, int flags) {
        long size = 0L;
        if ((flags & 32) != 0) {
            size += Math.max(0L, history.code) + Math.max(0L, history.extCode);
        }
        if ((flags & 16) != 0) {
            size += Math.max(0L, history.data) + Math.max(0L, history.extData);
        }
        if ((flags & 8) != 0) {
            size += Math.max(0L, history.cache) + Math.max(0L, history.extCache);
        }
        if (size == 0L && (flags & (32 | 16 | 8)) == 0) {
            size = sizeOf(history, 32 | 16 | 8);
        }
        return size;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        if (fragment.getView() == null) {
            return UnitValue.INSTANCE;
        }
        int flags = fragment.getHistoryModel().getSizeHistFlags();
        AppsAdapter adapter = (AppsAdapter) fragment.appsAdapter.getValue();
        adapter.sizes.clear();
        ArrayList<AppPackage> sorted = new ArrayList<>();
        for (Object key : index.keys) {
            AppPackage app = (AppPackage) key;
            AppSizeHistory history = (AppSizeHistory) index.valueMap.get(app.pkgName);
            // Only the apps of a size above zero then are listed, as the first commit's step for
            // this list keeps them (ResumableJob kind 3).
            if (history != null && sizeOf(history, flags) > 0) {
                adapter.sizes.put(app.pkgName, sizeOf(history, flags));
                sorted.add(app);
            }
        }
        Collections.sort(sorted, (a, b) -> Long.compare(adapter.sizes.get(b.pkgName), adapter.sizes.get(a.pkgName)));
        fragment.getAppList().clear();
        fragment.getAppList().addAll(sorted);
        adapter.notifyDataSetChanged();
        boolean empty = sorted.isEmpty();
        ((View) fragment.tvEmpty.resolveView(fragment, AppSizeListFragment.delegates[1])).setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.getRvApps().setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        return UnitValue.INSTANCE;
    }
}
