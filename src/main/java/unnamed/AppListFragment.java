/*
 * Lists apps against a pinned-package set that PrefWnd keeps in the application context.
 * isSelectable reads that set, addItem unpins, removeItem pins and setSelection saves a whole set.
 * The "liao" argument, read in onCreate, picks the title and what isGranted means: the pinned
 * state when it is set, canMoveToSd otherwise.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.ArraySet;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Random;

public final class AppListFragment extends PermissionListFragment {
    /**
     * False unless the fragment's arguments carry "liao" as true, including when there are no
     * arguments at all; it is assigned only in onCreate.
     */
    public boolean liaoEnabled;

    @Override
    public final boolean isSelectable(String packageName) {
        Random random = BaseApplication2.random;
        return PrefWnd.isPinned(BaseApplication2.getInstance(), packageName);
    }

    @Override
    public final boolean isGranted(AppEntry appEntry) {
        if (liaoEnabled) {
            Random random = BaseApplication2.random;
            return PrefWnd.isPinned(BaseApplication2.getInstance(), appEntry.packageName);
        }
        return appEntry.canMoveToSd();
    }

    @Override
    public final String getTitle() {
        return liaoEnabled ? getString(R.string.do_not_kill) : getString(R.string.not_movable_app);
    }

    @Override
    public final void removeItem(String packageName) {
        Random random = BaseApplication2.random;
        PrefWnd.pin(BaseApplication2.getInstance(), packageName);
    }

    @Override
    public final void setSelection(ArraySet selection) {
        Random random = BaseApplication2.random;
        PrefWnd.savePinnedPackages(BaseApplication2.getInstance(), selection);
    }

    @Override
    public final void addItem(String packageName) {
        Random random = BaseApplication2.random;
        PrefWnd.unpin(BaseApplication2.getInstance(), packageName);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        liaoEnabled = bundle2 != null ? bundle2.getBoolean("liao", false) : false;
    }
}
