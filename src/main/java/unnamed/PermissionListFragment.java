/*
 * The abstract base of a fragment page that lists app package names passing a subclass's isGranted
 * test, with select-all and clear-selection menu actions. onCreate makes the AppListAdapter2 and
 * restores the rebuild_list flag, and onCreateView wires the recycler, its divider, a scroll
 * listener and the empty view. onFlagChanged rebuilds the adapter's name list from the cached
 * sorted packages and recomputes which names are checked, asking the adapter's controller for
 * isGranted and isSelectable. The rebuildList flag defers a rebuild until the page becomes
 * visible, and it is kept across saved state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public abstract class PermissionListFragment extends AbstractHolder implements FlagListener {
    /**
     * Marks a pending rebuild: it is restored from and saved to rebuild_list and is cleared when
     * setUserVisibleHint performs the rebuild.
     */
    public boolean rebuildList;
    public AppListAdapter2 adapter;
    public SearchMenuController actionMode = null;
    public CacheProgressListener listener;
    public RecyclerView recyclerView;

    public abstract boolean isGranted(AppEntry appEntry);

    @Override
    public final void onResume() {
        super.onResume();
        // Sizes are loaded only after onCreate has made the adapter, and this fragment is passed
        // to loadAllSizes along with the context.
        if (this.adapter != null) {
            Random random = BaseApplication2.random;
            Object obj = NetworkUtils.getInstance().packageSizeCache;
            if (obj == null) {
                obj = null;
            }
            ((PackageSizeCache) obj).loadAllSizes(requireContext(), this);
        }
    }

    /**
     * The pager shows this page: a change made on the other page (rebuildList) is taken in now.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onFlagChanged ignores both of its arguments, so passing false, false simply triggers a
        // full rebuild.
        if (isVisibleToUser && this.rebuildList && this.adapter != null) {
            this.rebuildList = false;
            onFlagChanged(false, false);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131623951, menu);
        MenuItem findItem = menu.findItem(2131297486);
        MultiTaskHolder multiTaskHolder = new MultiTaskHolder(5, this);
        // actionMode wraps the inflated menu and its found item together with a MultiTaskHolder
        // made with 5 and this fragment.
        this.actionMode = new SearchMenuController(menu, findItem, multiTaskHolder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.rebuildList = false;
        if (bundle != null) {
            // A restored instance keeps its pending rebuild, while a fresh instance starts with
            // none.
            this.rebuildList = bundle.getBoolean("rebuild_list", false);
        }
        this.adapter = new AppListAdapter2(this);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.adapter.iconLoader.resume();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        boolean empty;
        // getFooterCount controls both menu items: a count of 0 or less disables both, and a
        // positive count enables them.
        if (this.adapter.getFooterCount() <= 0) {
            empty = true;
        } else {
            empty = false;
        }
        menu.findItem(2131297487).setEnabled(!empty);
        menu.findItem(2131297504).setEnabled(!empty);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RecyclerView recyclerView = this.recyclerView;
        InsetsHandler.collectWhenStarted(this, new SideInsetPadder(3, recyclerView, true));
    }

    @Override
    public final void onFlagChanged(boolean first, boolean second) {
        AppListAdapter2 listAdapter = this.adapter;
        // getSortedPackages(false) may return null, which gives an empty name list rather than an
        // exception.
        AppEntry[] apps = listAdapter.iconCache.getSortedPackages(false);
        // allNames is rebuilt and filteredNames cleared under one lock, so readers never see
        // the old filter over the new list.
        synchronized (listAdapter.lock) {
            listAdapter.filteredNames = null;
            if (apps == null) {
                listAdapter.allNames = new String[0];
            } else {
                ArrayList arrayList = new ArrayList();
                for (AppEntry appEntry : apps) {
                    if (listAdapter.controller.isGranted(appEntry)) {
                        arrayList.add(appEntry.packageName);
                    }
                }
                listAdapter.allNames = (String[]) arrayList.toArray(new String[0]);
            }
        }
        // The checked set is rebuilt outside the lock from the new allNames and keeps each name
        // the controller calls selectable; e.g. three listed apps with two of them selectable
        // start with two checked.
        listAdapter.checkedNames.clear();
        for (String str : listAdapter.allNames) {
            if (listAdapter.controller.isSelectable(str)) {
                listAdapter.checkedNames.add(str);
            }
        }
        listAdapter.updateSelectionCount();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("rebuild_list", this.rebuildList);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Select all clears the checked set and refills it under the lock, then hands it to
        // setSelection, updates the count and redraws.
        if (itemId == 2131297487) {
            AppListAdapter2 listAdapter = this.adapter;
            ArraySet arraySet = listAdapter.checkedNames;
            arraySet.clear();
            synchronized (listAdapter.lock) {
                ArraySet arraySet2 = listAdapter.checkedNames;
                String[] strArr = listAdapter.filteredNames;
                // A null filteredNames means no filter is active, so every listed name is
                // selected.
                if (strArr == null) {
                    strArr = listAdapter.allNames;
                }
                Collections.addAll(arraySet2, strArr);
            }
            listAdapter.controller.setSelection(arraySet);
            listAdapter.updateSelectionCount();
            listAdapter.notifyDataSetChanged();
            return true;
        }
        // Clear selection passes the emptied set to setSelection, so the controller is given no
        // names.
        if (itemId == 2131297504) {
            AppListAdapter2 listAdapter = this.adapter;
            ArraySet arraySet3 = listAdapter.checkedNames;
            arraySet3.clear();
            listAdapter.controller.setSelection(arraySet3);
            listAdapter.updateSelectionCount();
            listAdapter.notifyDataSetChanged();
            return true;
        }
        // Returning false leaves other items to other handlers.
        return false;
    }

    @Override
    public final void onDetach() {
        // Drops the listener taken from the context in onAttach, so the fragment keeps no
        // reference to it after detaching.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {
        // Stops the icon loader that onStart resumed, together with the view.
        this.adapter.iconLoader.stop();
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        this.adapter.getClass();
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493163, viewGroup, false);
        FragmentActivity activity = requireActivity();
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(inflate, 2131297389);
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        blLinearLayoutManager layoutManager = new blLinearLayoutManager(0);
        this.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(activity, layoutManager.getOrientation());
        dividerItemDecoration2.drawLast = true;
        this.recyclerView.addItemDecoration(dividerItemDecoration2);
        this.recyclerView.addOnScrollListener(new AdLoadSubscriber(this));
        TextView textView = (TextView) ViewUtils.findView(inflate, 2131296692);
        textView.setText(getTitle());
        // The title TextView also serves as the adapter's empty view.
        this.adapter.setEmptyView(textView);
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement CacheProgressListener, or this cast throws
        // ClassCastException during attach.
        this.listener = (CacheProgressListener) context;
    }

    public abstract void addItem(String str);

    public abstract String getTitle();

    public abstract boolean isSelectable(String str);

    public abstract void removeItem(String str);

    public abstract void setSelection(ArraySet arraySet);
}
