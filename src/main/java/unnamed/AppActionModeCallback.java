/*
 * Drives the contextual action mode over the app list. On create it saves the status bar color,
 * shows a zero count and size, picks one of two menus from the fragment's moveMode, and may show a
 * FAB. Each menu click reads the checked package names from the fragment's adapter and shows a
 * toast if there are none; otherwise it hands them to a follow-up action, often after finishing
 * the mode. The fragment's pendingPackages field carries the selection from the click to that
 * later processing. On destroy the checked set is cleared, the fragment's actionMode reference is
 * dropped and the saved color is restored.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppActionModeCallback implements ActionMode.Callback {
    public final AppListFragment fragment;
    /**
     * Status bar color read in onCreateActionMode and written back in onDestroyActionMode; it
     * stays 0 until the mode has been created once.
     */
    public int theme;

    public AppActionModeCallback(AppListFragment appListFragment) {
        this.fragment = appListFragment;
        this.theme = 0;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // requireActivity throws if the fragment is no longer attached, so teardown assumes a live
        // host.
        FragmentActivity activity = this.fragment.requireActivity();
        AppListFragment appListFragment = this.fragment;
        // Clearing checkedNames and invalidating the grid makes every cell redraw unchecked, and
        // restoredSelection is nulled so no saved selection is applied again.
        if (appListFragment.adapter != null) {
            AppListAdapter4 listAdapter = (AppListAdapter4) appListFragment.adapter;
            AppListFragment owner = listAdapter.ownerFragment;
            owner.restoredSelection = null;
            listAdapter.checkedNames.clear();
            owner.gridView.invalidateViews();
        }
        // Dropping the fragment's actionMode reference keeps the finished mode from being reused.
        appListFragment.actionMode = null;
        appListFragment.restoredSelection = null;
        StatusBarUtils.setStatusBarColor(activity, this.theme);
        if (activity instanceof FabProvider) {
            FloatingActionButton fab = ((FabProvider) activity).getFab();
            // Removing the listener releases the ActionClickListener4 set in onCreateActionMode; 8
            // is View.GONE.
            fab.setOnClickListener(null);
            fab.setVisibility(8);
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menu) {
        // getActivity returns null when the fragment is detached; this context is only passed on
        // for toasts, preferences and cache clearing.
        FragmentActivity context = this.fragment.getActivity();
        int id = menu.getItemId();
        // Each branch below tests one menu id. If the adapter is null, the branch falls through to
        // the later checks and ends at the final return true.
        if (id == 2131297503) {
            AppListFragment appListFragment = this.fragment;
            if (appListFragment.adapter != null) {
                ArrayList pkgList = ((AppListAdapter4) appListFragment.adapter).getCheckedItems();
                // The list is stored before the empty check, so the toast path leaves an empty
                // list in pendingPackages.
                appListFragment.pendingPackages = pkgList;
                if (pkgList.size() == 0) {
                    RootUtils.showToastResource(context, 2131886759, 0);
                    return true;
                }
                // finish() calls onDestroyActionMode, which clears the adapter's checked set and
                // restores the status bar color, so the selection is taken before this call.
                actionMode.finish();
                AppListFragment.moveCurrentPackageToEnd(this.fragment);
                // The root path hands the list over and then clears and nulls the field. The other
                // path keeps it: for three checked packages totalCount becomes 3 and
                // processNextMoveRequest works from pendingPackages.
                if (PrefWnd.isRootUninstallerEnabled(context)) {
                    RootFuncWnd.startUninstaller(this.fragment, this.fragment.pendingPackages);
                    this.fragment.pendingPackages.clear();
                    this.fragment.pendingPackages = null;
                    return true;
                }
                this.fragment.totalCount = this.fragment.pendingPackages.size();
                this.fragment.processNextMoveRequest();
                return true;
            }
        }
        if (id == 2131297433) {
            AppListFragment appListFragment2 = this.fragment;
            if (appListFragment2.adapter != null) {
                ArrayList pkgList2 = ((AppListAdapter4) appListFragment2.adapter).getCheckedItems();
                appListFragment2.pendingPackages = pkgList2;
                if (pkgList2.size() == 0) {
                    RootUtils.showToastResource(context, 2131886759, 0);
                    return true;
                }
                actionMode.finish();
                AppListFragment.moveCurrentPackageToEnd(this.fragment);
                ArrayList pending = this.fragment.pendingPackages;
                if (pending != null && !pending.isEmpty()) {
                    AppUtils.launchAppInfoWnd(this.fragment, pending);
                }
                // Unlike the move branch, the list is dropped right after launching, so nothing
                // stays pending.
                this.fragment.pendingPackages.clear();
                this.fragment.pendingPackages = null;
                return true;
            }
        }
        if (id == 2131297506) {
            AppListFragment appListFragment3 = this.fragment;
            if (appListFragment3.adapter != null) {
                ArrayList pkgList3 = ((AppListAdapter4) appListFragment3.adapter).getCheckedItems();
                appListFragment3.pendingPackages = pkgList3;
                if (pkgList3.size() == 0) {
                    RootUtils.showToastResource(context, 2131886759, 0);
                    return true;
                }
                actionMode.finish();
                AppListFragment.moveCurrentPackageToEnd(this.fragment);
                // Same counting as the move branch, but pendingPackages stays set and
                // isHeaderVisible is called instead of processNextMoveRequest.
                this.fragment.totalCount = this.fragment.pendingPackages.size();
                this.fragment.isHeaderVisible();
                return true;
            }
        }
        // Sharing never calls finish(). It writes one line per package with a store link and skips
        // packages that have no entry.
        if (id == 2131297490) {
            AppListFragment appListFragment4 = this.fragment;
            if (appListFragment4.adapter != null) {
                ArrayList checked = ((AppListAdapter4) appListFragment4.adapter).getCheckedItems();
                if (checked.size() == 0) {
                    RootUtils.showToastResource(context, 2131886759, 0);
                    return true;
                }
                // 256 is only the starting capacity; the builder grows as lines are added.
                StringBuilder sb = new StringBuilder(256);
                Iterator<String> it = checked.iterator();
                while (it.hasNext()) {
                    String packageName = it.next();
                    AppEntry appEntry = this.fragment.appStore.getPackageOrLoad(packageName);
                    if (appEntry != null) {
                        sb.append(appEntry.label).append(" (https://play.google.com/store/apps/details?id=").append(packageName).append(")\n");
                    }
                }
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    AppListFragment appListFragment5 = this.fragment;
                    String string = appListFragment5.getString(2131886909);
                    AppListFragment appListFragment6 = this.fragment;
                    // Positional arguments for the formatted share text: the package lines, the
                    // locale tag, then the share link.
                    Object[] objArr = new Object[3];
                    objArr[0] = sb.toString();
                    objArr[1] = NetworkUtils.getInstance().getLocaleTag();
                    objArr[2] = "https://share.example/app";
                    intent.putExtra("android.intent.extra.TEXT", appListFragment6.getString(2131886908, objArr));
                    intent.putExtra("android.intent.extra.SUBJECT", string);
                    intent.setType("text/plain");
                    // createChooser wraps the SEND intent so the user picks the receiving app.
                    appListFragment5.startActivity(Intent.createChooser(intent, appListFragment5.getString(2131886256)));
                    return true;
                } catch (ActivityNotFoundException e) {
                    DialogBuilders.createDialogBuilder(this.fragment.requireActivity()).setTitle(2131886858).setMessage(2131886763).setPositiveButton(2131886361, null).show();
                    return true;
                }
            }
        }
        if (id == 2131297438) {
            AppListFragment appListFragment7 = this.fragment;
            if (appListFragment7.adapter != null) {
                ArrayList checked2 = ((AppListAdapter4) appListFragment7.adapter).getCheckedItems();
                if (checked2.size() == 0) {
                    RootUtils.showToastResource(context, 2131886759, 0);
                    return true;
                }
                // This branch never sets pendingPackages; it passes the checked list straight to
                // the root cleaner or to ClearAppsCacheWnd, depending on the preference.
                actionMode.finish();
                if (PrefWnd.isRootCacheCleanerEnabled(context)) {
                    RootFuncWnd.startCacheCleaner(this.fragment.getActivity(), this.fragment, checked2);
                    return true;
                } else {
                    ClearAppsCacheWnd.startClearing(context, null, this.fragment.appStore, checked2, false, null, -1);
                    return true;
                }
            }
        }
        // Select-all and select-none keep the mode open and only refresh its title from the new
        // checked state.
        if (id == 2131297487) {
            AppListFragment appListFragment8 = this.fragment;
            if (appListFragment8.adapter != null) {
                ((AppListAdapter4) appListFragment8.adapter).setAllChecked(true);
                this.fragment.updateActionModeTitle();
                return true;
            }
        }
        if (id == 2131297504) {
            AppListFragment appListFragment9 = this.fragment;
            if (appListFragment9.adapter != null) {
                ((AppListAdapter4) appListFragment9.adapter).setAllChecked(false);
                this.fragment.updateActionModeTitle();
            }
        }
        // Every click is reported as handled, including unknown ids and the empty-selection
        // toasts.
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        FragmentActivity activity = this.fragment.requireActivity();
        // Saved before anything else changes the bar, so onDestroyActionMode can put it back.
        this.theme = BaseWindowActivity.resolveStatusBarColor(activity);
        // The count starts at "0" and the subtitle shows a zero size until a selection changes
        // them.
        actionMode.setTitle(Integer.toString(0));
        actionMode.setSubtitle(MiscAppUtils.formatFileSize(0L, 2, false));
        int menuResource = 2131623942;
        MenuInflater inflater = actionMode.getMenuInflater();
        AppListFragment appListFragment = this.fragment;
        // moveMode 0 or 1 switches from the default menu to the alternative one.
        if (appListFragment.moveMode == 0 || appListFragment.moveMode == 1) {
            menuResource = 2131623943;
        }
        inflater.inflate(menuResource, menu);
        if (activity instanceof FabProvider) {
            FloatingActionButton fab = ((FabProvider) activity).getFab();
            boolean memInfoShown = this.fragment.isSimpleWindow();
            // The FAB is visible only on the pages whose apps can move (not on the phone-only
            // page), and it only gets a click listener in that case.
            fab.setVisibility(memInfoShown ? 0 : 8);
            if (memInfoShown) {
                fab.setImageDrawable(ThemeAttributes.getDrawable(activity, 2130969322));
                fab.setOnClickListener(new ActionClickListener4(2, this));
            }
        }
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed on prepare.
        return false;
    }
}
