/*
 * One BroadcastReceiver class serves many screens and services: the variant given at construction
 * picks which branch of onReceive runs and what type the owner is cast to, so the two constructor
 * arguments must fit together (variant 7 with an owner that is not a BatchClearCacheWnd throws
 * ClassCastException). Each branch filters by intent action, then updates the owner's views,
 * fields, queue or waiting continuation. Most branches return on a null context or intent;
 * variants 5, 6 and 10 read the intent without that check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.MutableObjectLongMap;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.acs.AutoAccessPipWnd;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd;
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Picks the onReceive branch, 0 to 11; any other value runs the time-zone branch.
     */
    public final int variant;
    /**
     * Object the chosen branch casts and acts on; its type must match the variant.
     */
    public final Object owner;

    public ActionReceiver(int i, Object obj) {
        this.variant = i;
        this.owner = obj;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        String stringExtra;
        int intExtra;
        switch (this.variant) {
            case 0:
                AutoAccessPipWnd autoAccessPipWnd = (AutoAccessPipWnd) this.owner;
                if (ctx == null || intent == null) {
                    return;
                }
                String action = intent.getAction();
                // ACTION_HIDE only closes the window, while ACTION_CANCEL also passes a note to
                // AppCrashHandler.isFeatureEnabled, ends AutoAccessSrvc and posts a Placeholder on
                // SafeEventBus before closing.
                if (ObjectUtils.areEqual(action, AutoAccessPipWnd.ACTION_HIDE)) {
                    autoAccessPipWnd.finish();
                    return;
                }
                if (ObjectUtils.areEqual(action, AutoAccessPipWnd.ACTION_CANCEL)) {
                    AppCrashHandler.isFeatureEnabled(autoAccessPipWnd, "acs.Toast: user tap Cancel button");
                    AutoAccessSrvc.finish(autoAccessPipWnd);
                    SafeEventBus.instance.post(new Placeholder());
                    autoAccessPipWnd.finish();
                    return;
                }
                // ACTION_UPDATE_PROGRESS hands the whole intent to the window; the service's
                // ActionProgressUpdated broadcast instead sets percentView from the "pm" extra,
                // and only when that text is non-empty.
                if (ObjectUtils.areEqual(action, AutoAccessPipWnd.ACTION_UPDATE_PROGRESS)) {
                    autoAccessPipWnd.updateFromIntent(intent);
                    return;
                } else if (ObjectUtils.areEqual(action, "com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated") && (stringExtra = intent.getStringExtra("pm")) != null && stringExtra.length() != 0) {
                    ((TextView) autoAccessPipWnd.percentView.getValue()).setText(stringExtra);
                    return;
                } else {
                    return;
                }
            case 1:
                AutoAccessSrvc autoAccessSrvc = (AutoAccessSrvc) this.owner;
                if (ctx == null || intent == null) {
                    return;
                }
                String action2 = intent.getAction();
                if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionDisableSrvc".equals(action2)) {
                    AppCrashHandler.isFeatureEnabled(ctx, "acs srvc: ask to disable");
                    autoAccessSrvc.disableSelf();
                    return;
                }
                if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionOnSetEnable".equals(action2)) {
                    // A missing "se" extra reads as false, so such a broadcast takes the 60000
                    // path.
                    boolean enabled = intent.getBooleanExtra("se", false);
                    if (enabled) {
                        autoAccessSrvc.updateServiceInfo(10L);
                        return;
                    } else {
                        autoAccessSrvc.updateServiceInfo(60000L);
                        return;
                    }
                }
                return;
            case 2:
                BgAutoAccessPipWnd bgAutoAccessPipWnd = (BgAutoAccessPipWnd) this.owner;
                if (ctx == null || intent == null) {
                    return;
                }
                String action3 = intent.getAction();
                if (ObjectUtils.areEqual(action3, BgAutoAccessPipWnd.ACTION_HIDE)) {
                    AppCrashHandler.isFeatureEnabled(bgAutoAccessPipWnd, "acs.Toast: finish");
                    bgAutoAccessPipWnd.finish();
                    return;
                }
                if (ObjectUtils.areEqual(action3, BgAutoAccessPipWnd.ACTION_UPDATE_PROGRESS)) {
                    // Missing count or total extras reach updateProgress as -1.
                    int intExtra2 = intent.getIntExtra(BgAutoAccessPipWnd.EXTRA_COUNT, -1);
                    int intExtra3 = intent.getIntExtra(BgAutoAccessPipWnd.EXTRA_TOTAL, -1);
                    String stringExtra2 = intent.getStringExtra(BgAutoAccessPipWnd.EXTRA_LABEL);
                    bgAutoAccessPipWnd.updateProgress(intExtra2, intExtra3, stringExtra2, intent.getStringExtra(BgAutoAccessPipWnd.EXTRA_MESSAGE));
                    return;
                }
                // Same rule as variant 0: a missing or empty "pm" text leaves percentView
                // unchanged.
                if (ObjectUtils.areEqual(action3, "com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated")) {
                    String stringExtra3 = intent.getStringExtra("pm");
                    if (stringExtra3 == null || stringExtra3.length() == 0) {
                        return;
                    }
                    ((TextView) bgAutoAccessPipWnd.percentView.getValue()).setText(stringExtra3);
                    return;
                }
                return;
            case 3:
                BgBatchTaskerSrvc bgBatchTaskerSrvc = (BgBatchTaskerSrvc) this.owner;
                if (ctx == null || intent == null) {
                    return;
                }
                String action4 = intent.getAction();
                // Only the ActionFinished2 action passes; a null or any other action returns at
                // once.
                if (action4 == null || action4.hashCode() != 2080074359 || !action4.equals("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished2")) {
                    return;
                }
                // "sc" tells success and "cu" user cancellation, both false when missing; the text
                // passed on mentions cancellation only for a failed run.
                boolean booleanExtra = intent.getBooleanExtra("sc", false);
                boolean booleanExtra2 = intent.getBooleanExtra("cu", false);
                AppCrashHandler.isFeatureEnabled(ctx, "acs.ACTION_FINISHED2 received for " + intent.getStringExtra("ap") + ", " + (booleanExtra ? "succ" : "fail") + (!booleanExtra && booleanExtra2 ? ", cancelled by user" : ""));
                // The error stays "" on success; on failure it is the service's stored error, or
                // the upper-cased acs_failed text in the app locale when that error is null or
                // empty.
                String error = "";
                if (!booleanExtra) {
                    String error2 = AutoAccessSrvc.getError(ctx);
                    if (error2 == null || error2.length() == 0) {
                        error2 = bgBatchTaskerSrvc.getString(R.string.acs_failed).toUpperCase(LocaleManager2.getAppLocale());
                    }
                    error = error2;
                }
                // Resumes the waiting task with the pair (error, cancelled) and drops the
                // reference, so a repeated broadcast finds no continuation and does nothing; with
                // no waiting task the result is discarded.
                Continuation continuation = bgBatchTaskerSrvc.pendingTask;
                if (continuation != null) {
                    continuation.resumeWith(new Pair(error, booleanExtra2));
                    bgBatchTaskerSrvc.pendingTask = null;
                    return;
                }
                return;
            case 4:
                // Only the intent is checked for null here; the context is passed on as received.
                if (intent == null || !ObjectUtils.areEqual(intent.getAction(), "com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionDirectOpenAppInfo")) {
                    return;
                }
                // abortBroadcast runs before the package check, so even a broadcast without "pkg"
                // is withheld from lower-priority receivers of this ordered broadcast.
                abortBroadcast();
                String stringExtra4 = intent.getStringExtra("pkg");
                if (stringExtra4 == null || stringExtra4.length() == 0) {
                    return;
                }
                AppCrashHandler.isFeatureEnabled(ctx, "acs: higher receiver receives ACTION_DIRECT_OPEN_APP_INFO for " + stringExtra4);
                ((BgBatchTaskerWnd) this.owner).openAppInfo(stringExtra4);
                return;
            case 5:
                StatusReceiver statusReceiver = (StatusReceiver) this.owner;
                // "su" 1 marks updating as true, 2 reloads the times map and marks it false; other
                // values, including the default 0, change nothing.
                DistinctLiveData updatingFlow = statusReceiver.getUpdatingFlow();
                if (ObjectUtils.areEqual(intent.getAction(), "com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")) {
                    int intExtra4 = intent.getIntExtra("su", 0);
                    if (intExtra4 == 1) {
                        updatingFlow.dispatchValue(Boolean.TRUE, true);
                        return;
                    } else {
                        if (intExtra4 == 2) {
                            // The map is cleared and refilled before false is dispatched, so
                            // observers reacting to the end of the update read the new times.
                            MutableObjectLongMap mutableObjectLongMap = statusReceiver.getTimes();
                            mutableObjectLongMap.clear();
                            mutableObjectLongMap.putAll(AppCacheCalculator.loadLargeCacheMap(true));
                            updatingFlow.dispatchValue(Boolean.FALSE, true);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 6:
                InstallAppsWnd installAppsWnd = (InstallAppsWnd) this.owner;
                String action5 = intent.getAction();
                if (action5 == null) {
                    return;
                }
                // The adapter is cleared for any non-null action, even when the window is not
                // visible and therefore no refreshList follows.
                installAppsWnd.listView.setAdapter(null);
                if (installAppsWnd.IsVisible()) {
                    // The toast appears only for a changed or removed package; other actions
                    // refresh without it.
                    if (action5.equals("com.lorsaza.gphone.app2sd.PkgChanged") || action5.equals("com.lorsaza.gphone.app2sd.PkgRemoved")) {
                        RootUtils.showToastResource(installAppsWnd, R.string.group_may_changed, 0);
                    }
                    installAppsWnd.refreshList();
                    return;
                }
                return;
            case 7:
                BatchClearCacheWnd batchClearCacheWnd = (BatchClearCacheWnd) this.owner;
                Set set = batchClearCacheWnd.finishedPkgs;
                if (ctx == null || intent == null) {
                    return;
                }
                String action6 = intent.getAction();
                // Every action in this branch is ignored unless busy is set.
                if (batchClearCacheWnd.busy) {
                    if ("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionAppStart2".equals(action6)) {
                        // A starting app moves from pendingApps to finishedPkgs, so
                        // finishedPkgs.size() counts the apps begun in this batch.
                        String stringExtra5 = intent.getStringExtra("pkg");
                        ArrayList list = batchClearCacheWnd.pendingApps;
                        if (list != null) {
                            list.remove(stringExtra5);
                        }
                        set.add(stringExtra5);
                        return;
                    }
                    if ("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionAppFinished2".equals(action6)) {
                        intent.getStringExtra("pkg");
                        return;
                    }
                    // Batch start and finish flip AdConfig.batchTaskIdle; on finish the window
                    // state is reloaded before the flag is set back to true.
                    if ("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionBatchTaskStart2".equals(action6)) {
                        AdConfig.batchTaskIdle = false;
                        return;
                    }
                    if ("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionBatchTaskFinished2".equals(action6)) {
                        BatchClearCacheWnd.reloadState(batchClearCacheWnd);
                        AdConfig.batchTaskIdle = true;
                        return;
                    }
                    if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished2".equals(action6)) {
                        return;
                    }
                    if ("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished".equals(action6)) {
                        // labelMap maps the package to its result text: "" on success, otherwise
                        // the stored error or the upper-cased acs_failed text; a failure also sets
                        // needsRescan.
                        Map map = batchClearCacheWnd.labelMap;
                        boolean booleanExtra3 = intent.getBooleanExtra("sc", false);
                        boolean confirm = intent.getBooleanExtra("cu", false);
                        String stringExtra7 = intent.getStringExtra("ap");
                        AppCrashHandler.isFeatureEnabled(batchClearCacheWnd, "acs.ACTION_FINISHED received, " + (booleanExtra3 ? "succ" : "fail") + ", " + stringExtra7 + (confirm ? ", cancelled by user" : ""));
                        if (booleanExtra3) {
                            map.put(stringExtra7, "");
                        } else {
                            String error3 = AutoAccessSrvc.getError(batchClearCacheWnd);
                            map.put(stringExtra7, TextUtils.isEmpty(error3) ? batchClearCacheWnd.getString(R.string.acs_failed).toUpperCase() : error3);
                            batchClearCacheWnd.needsRescan = true;
                        }
                        // Records whether restartSelf ran, which picks the delay below.
                        boolean restarted = true;
                        // With SFM enabled the window restarts only when the queue is null or
                        // empty or finishedPkgs has reached a positive multiple of 10: 20 started
                        // apps restart it, 7 do not. Without SFM it restarts after every app.
                        if (AutoAccessSrvc.isSfmEnabled(batchClearCacheWnd)) {
                            int setSize = set.size();
                            ArrayList list2 = batchClearCacheWnd.pendingApps;
                            if (list2 == null || list2.isEmpty() || (setSize > 0 && setSize % 10 == 0)) {
                                batchClearCacheWnd.restartSelf();
                            } else {
                                restarted = false;
                            }
                        } else {
                            batchClearCacheWnd.restartSelf();
                        }
                        // With no pendingApps list nothing more is scheduled.
                        if (batchClearCacheWnd.pendingApps != null) {
                            // On failure the rest of the queue is dropped when the user cancelled,
                            // or when preference stop_when_error_clear_cache is true; a success
                            // keeps the queue.
                            if (!booleanExtra3) {
                                if (!confirm) {
                                    if (SettingsFragment.getAppPreferences(batchClearCacheWnd).getBoolean("stop_when_error_clear_cache", false)) {
                                        batchClearCacheWnd.pendingApps.clear();
                                    }
                                } else {
                                    batchClearCacheWnd.pendingApps.clear();
                                }
                            }
                            Handler handler = batchClearCacheWnd.handler;
                            if (handler != null) {
                                // Removing queued 102 messages first means broadcasts arriving
                                // close together leave one queued step instead of several.
                                handler.removeMessages(102);
                                // Only continue quickly when the window was not restarted and SFM is on
                                long delay = 700L;
                                if (!restarted && AutoAccessSrvc.isSfmEnabled(BaseApplication2.getContext())) {
                                    delay = 10L;
                                }
                                handler.sendEmptyMessageDelayed(102, delay);
                                return;
                            } else {
                                // Without a handler the next app is processed at once, inside this
                                // onReceive call.
                                batchClearCacheWnd.processQueue();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                PersistentToastPipWnd persistentToastPipWnd = (PersistentToastPipWnd) this.owner;
                if (ctx == null || intent == null) {
                    return;
                }
                String action7 = intent.getAction();
                // Hide and cancel both just close the window; a progress update sets messageView
                // to EXTRA_MSG, null included.
                if (ObjectUtils.areEqual(action7, PersistentToastPipWnd.ACTION_HIDE)) {
                    persistentToastPipWnd.finish();
                    return;
                }
                if (ObjectUtils.areEqual(action7, PersistentToastPipWnd.ACTION_CANCEL)) {
                    persistentToastPipWnd.finish();
                    return;
                } else {
                    if (ObjectUtils.areEqual(action7, PersistentToastPipWnd.ACTION_UPDATE_PROGRESS)) {
                        String stringExtra8 = intent.getStringExtra(PersistentToastPipWnd.EXTRA_MSG);
                        ((TextView) persistentToastPipWnd.messageView.getValue()).setText(stringExtra8);
                        return;
                    }
                    return;
                }
            case 9:
                PersistentWaitToastSrvc persistentWaitToastSrvc = (PersistentWaitToastSrvc) this.owner;
                // Returns unless hintView exists and the action is ActionProgressUpdated; an empty
                // "pm" text then leaves the hint unchanged.
                if (ctx == null || ctx.getResources() == null || intent == null || persistentWaitToastSrvc.hintView == null || !"com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionProgressUpdated".equals(intent.getAction())) {
                    return;
                }
                String stringExtra9 = intent.getStringExtra("pm");
                if (TextUtils.isEmpty(stringExtra9)) {
                    return;
                }
                persistentWaitToastSrvc.hintView.setText(stringExtra9);
                return;
            case 10:
                String action9 = intent.getAction();
                // "su" 1 and 2 both launch AppTaskCoroutine through
                // LifecycleLaunches.launchResumed; a fragment without a view launches nothing.
                if (action9 != null && action9.equals("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")) {
                    intExtra = intent.getIntExtra("su", 0);
                    if (intExtra == 1 || intExtra == 2) {
                        Fragment fragment = (AppDetailFragment) this.owner;
                        View view = fragment.getView();
                        if (view != null) {
                            LifecycleLaunches.launchResumed(fragment, new AppTaskCoroutine(fragment, view, null, 25));
                        }
                    }
                }
                return;
            case 11:
                WidgetMainWnd widgetMainWnd = (WidgetMainWnd) this.owner;
                if (ctx == null || intent == null) {
                    return;
                }
                String action8 = intent.getAction();
                // Acts only while cacheClearing is set and only on ActionFinished.
                if (widgetMainWnd.cacheClearing && "com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished".equals(action8)) {
                    AppCrashHandler.isFeatureEnabled(ctx, "acs.ACTION_FINISHED received by widget, " + (intent.getBooleanExtra("sc", false) ? "succ" : "fail"));
                    // Brings WidgetMainWnd forward with an explicit intent before
                    // onAutoAccessFinished runs.
                    Intent intent2 = new Intent(widgetMainWnd, (Class<?>) WidgetMainWnd.class);
                    intent2.addFlags(603979776);
                    widgetMainWnd.startActivity(intent2);
                    widgetMainWnd.onAutoAccessFinished();
                    return;
                }
                return;
            default:
                // Only a non-empty TIMEZONE_CHANGED action gets past this check.
                if (ctx == null || intent == null || (action = intent.getAction()) == null || action.length() == 0 || !"android.intent.action.TIMEZONE_CHANGED".equals(action)) {
                    return;
                }
                BaseApplication baseApplication = (BaseApplication) this.owner;
                intent.getStringExtra("time-zone");
                // Clears the cached calendar fields in MiscUtils and, below, SystemUtils, so none
                // cached before the zone change is kept.
                MiscUtils.cachedCalendar = null;
                MiscUtils.otherCalendar = null;
                ThreadEventListener[] listeners = baseApplication.getListenersArray();
                if (listeners != null) {
                    for (ThreadEventListener listener : listeners) {
                    }
                }
                // The SystemUtils field is cleared while holding the SystemUtils class lock.
                synchronized (SystemUtils.class) {
                    SystemUtils.cachedCalendar = null;
                }
                return;
        }
    }
}
