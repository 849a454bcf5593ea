/*
 * Lists apps with large caches, loaded from AppCacheCalculator.loadLargeCacheMap, and clears them
 * through the BatchClearCacheWnd flow or, when the root cache cleaner preference is on, through
 * RootFuncWnd. For each package handled, the "p_" + package entry in the "LargeCache" preference
 * scope is nulled, either as the base flow reports onItemStarted or when a request-10003 result
 * returns OK. createIntent records the launching component so onCreate registers with
 * AppActivityHelper only for launches from a BaseMainActivity2 type. A saved flag restores whether
 * list loading had started.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.IntentCompat;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.ArrayList;

import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppCacheCalculator;
import unnamed.BaseMainActivity2;
import unnamed.BatchClearCacheWnd;
import unnamed.ConcatHashUtils;
import unnamed.DefaultPool;
import unnamed.PreferenceEditor;
import unnamed.ScopedEntry;
import unnamed.ToggleListener;

public final class LargeCacheWnd extends BatchClearCacheWnd implements ToggleListener {
    /**
     * Key under which createIntent stores the ComponentName of the launching context.
     */
    public static final String componentExtraKey = ConcatHashUtils.concat2(LargeCacheWnd.class.getName(), ".cr");

    @Override
    public final void onToggled(boolean enabled) {
        /* Do nothing */
    }

    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        // For request 10003 only a RESULT_OK result is acted on; any other request code goes to
        // the base class.
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                if (null != pendingApps) {
                    for (final String appPkgName : pendingApps) {
                        final ScopedEntry entry = DefaultPool.pool.getOrCreateEntry("LargeCache");
                        final PreferenceEditor editor = new PreferenceEditor(entry);
                        editor.putNull2("p_" + appPkgName);
                        editor.commitAsync(true);
                    }
                }
                // finishedPkgs is cleared first, so afterwards it holds exactly the packages of
                // this run.
                selectedPkgs.clear();
                finishedPkgs.clear();
                if (null != pendingApps) {
                    finishedPkgs.addAll(pendingApps);
                    // pendingApps is emptied so a later result cannot apply the same packages
                    // twice.
                    pendingApps.clear();
                }

                updateUsageStats();
                updateActionBar();
                listAdapter.rebuild();
                final int cnt = listAdapter.items.size();
                // onItemsReloaded is only called when the rebuilt list has items.
                if (cnt > 0) {
                    listAdapter.onItemsReloaded(cnt);
                }
            }
        } else {
            super.onActivityResultFragments(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ComponentName cnp = IntentCompat.getParcelableExtra(getIntent(), componentExtraKey, ComponentName.class);
        restoreState(AppCacheCalculator.loadLargeCacheMap(false), savedInstanceState);

        // Registers for unregister in onDestroy only when the launcher's class is a
        // BaseMainActivity2 type.
        if (AppActivityHelper.isClassAssignable(cnp, BaseMainActivity2.class)) {
            AppActivityHelper.getInstance().registerLinked(this);
        }
        if (null != savedInstanceState) {
            // If list loading had started before the state was saved, it is restarted.
            final boolean allApps = savedInstanceState.getBoolean(savedStateKey, false);
            if (allApps) {
                refreshAdapterIfNeeded();
            }
        }
        try {
            final NotificationManager notifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Failures while cancelling the notification are ignored, so creation always
            // completes.
            notifyMgr.cancel(104);
        } catch (final Exception e) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuItem mnuItem = menu.findItem(R.id.mnu_pref_wnd);
        if (null != mnuItem) {
            // Shows the preferences item in the menu built by the base class; if the item is
            // absent, nothing changes.
            mnuItem.setVisible(true);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.mnu_pref_wnd) {
            PrefWnd.launchWithSourceOne(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/LargeCache");
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under savedStateKey and read back in onCreate.
        final boolean allApps = listAdapter.loadStarted;
        outState.putBoolean(savedStateKey, allApps);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().isEnabled();
    }

    public static void start(final blBaseGgFrgWnd wnd) {
        final Intent intent = createIntent(wnd);
        wnd.startActivity(intent);
    }

    public static Intent createIntent(final Context ctx) {
        final Intent intent = new Intent(ctx, LargeCacheWnd.class);
        // A context that is not an Activity must add FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Records the caller's own class, which onCreate checks against BaseMainActivity2.
        final ComponentName cnp = new ComponentName(ctx, ctx.getClass());
        intent.putExtra(componentExtraKey, cnp);
        return intent;
    }

    @Override
    public final void updateUsageStats() {
        // Selected caches are cleared and the adapter refreshed before the base class updates its
        // statistics.
        clearSelectedCaches();
        refreshAdapterIfNeeded();
        super.updateUsageStats();
    }

    @Override
    public final void checkPermissionsAndStart() {
        if (PrefWnd.isRootCacheCleanerEnabled(this)) {
            // Copies the selection into pendingApps so later changes to selectedPkgs do not alter
            // the list being cleaned, and snapshots sizes before cleaning begins.
            pendingApps = new ArrayList<>(selectedPkgs);
            snapshotSizes();
            RootFuncWnd.startCacheCleaner(this, null, pendingApps);
        } else {
            super.checkPermissionsAndStart();
        }
    }

    @Override
    public final void onItemStarted(String packageName) {
        // Same preference update as the root-cleaner result path, applied as each package starts
        // in the base flow.
        final ScopedEntry entry = DefaultPool.pool.getOrCreateEntry("LargeCache");
        final PreferenceEditor editor = new PreferenceEditor(entry);
        editor.putNull2("p_" + packageName);
        editor.commitAsync(true);
    }

    /**
     * Key for the saved flag saying whether list loading had started.
     */
    public static final String savedStateKey = ConcatHashUtils.concat2(LargeCacheWnd.class.getName(), ".naa");
}
