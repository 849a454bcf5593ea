/*
 * Handles taps on the app's home-screen widgets. onCreate reads the widget type, id and component
 * from the launch extras, then either runs dispatchAction at once without building the pager, or
 * stores a pendingAction that onResumeFragments runs after the tab pager is up. dispatchAction
 * maps codes 1 to 5 onto cache clearing, opening the main window, refreshing widgets, the
 * large-cache window and force-stopping saved apps. The cache path runs proceed, then
 * maybeStartAutoAccess, then startAutoAccess; each may stop to wait for a dialog or an activity
 * result that onActivityResultFragments resumes. pendingAction and cacheClearing survive
 * recreation through the saved-state bundle.
 */
package com.lorsaza.gphone.app2sd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.OpenDlgWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccessibilityRequestFrg;
import unnamed.ActionReceiver;
import unnamed.AdController;
import unnamed.AdFragmentBase;
import unnamed.AdsState;
import unnamed.AlarmScheduler;
import unnamed.AnalyticsManager;
import unnamed.AppCrashHandler;
import unnamed.AutoAccessPipDialog;
import unnamed.Base64Codec;
import unnamed.BaseAppFragment;
import unnamed.BaseWindowActivity;
import unnamed.CircleWidgetConfig;
import unnamed.AppUtils3;
import unnamed.DialogBuilders;
import unnamed.DialogPrefs;
import unnamed.DialogUtils;
import unnamed.LicenseDialog;
import unnamed.LifecycleCallbacks3;
import unnamed.LifecycleCallbacks4;
import unnamed.MiscUtils;
import unnamed.MultiTaskHolder;
import unnamed.NetworkUtils;
import unnamed.PackageSizeCache;
import unnamed.RootUtils;
import unnamed.SnackbarDismissCallback;
import unnamed.StorageSettingsDialogFrg;
import unnamed.StringCallback;
import unnamed.SystemUtils;
import unnamed.ViewBinder;
import unnamed.WeakActivityHandler;
import unnamed.WidgetCacheState;
import unnamed.WidgetHost;
import unnamed.WidgetPagerAdapter;
import unnamed.WidgetUtils;

public final class WidgetMainWnd extends BaseWindowActivity
        implements LifecycleCallbacks4, LifecycleCallbacks3, StringCallback {

    /**
     * The extra keys and saved-state keys are prefixed with the class name. WidgetProvider fills
     * WIDGET_TYPE_KEY, COMPONENT_KEY and the widget id when it builds its click intent.
     */
    public static final String COMPONENT_KEY = WidgetMainWnd.class.getName() + ".swc";
    public static final String WIDGET_TYPE_KEY = WidgetMainWnd.class.getName() + ".wt";
    public static final String STATE_WIDGET_TYPE_KEY = WidgetMainWnd.class.getName() + ".aeair";
    public static final String STATE_CLEARING_KEY = WidgetMainWnd.class.getName() + ".eaar";

    /**
     * Stays -1 when the launch extras carry no type. onCreate branches on 1, 2 and 3; any other
     * value, such as the 0 sent by WidgetProvider, only shows the pager.
     */
    public int widgetType = -1;

    /**
     * Created only when needsAutoAccess is false. proceed treats null as no ad being available.
     */
    public LicenseDialog adHolder;

    public WeakActivityHandler ahnd;
    public MultiTaskHolder refreshTask;
    public WidgetPagerAdapter adapter;
    /**
     * -1 means nothing is queued. onResumeFragments runs any other value once and then resets it
     * to -1.
     */
    public int pendingAction = -1;
    public ActionReceiver finishReceiver;
    /**
     * Starts as the inverse of AdsState.enabled. It is cleared when onCreate dispatches at once,
     * or when onResumeFragments refreshes.
     */
    public boolean needsRefresh;
    public Snackbar snackBar;
    /**
     * Set once startAutoAccess has queued the settings screen. While it is true, a request-code-4
     * result does not call onAutoAccessFinished.
     */
    public boolean cacheClearing;
    public AccessibilityRequestFrg accessState;

    public int appWidgetId;
    public ComponentName widgetComponent;
    /**
     * Decides whether actions 1 and 5 do their work or show UpgradeDialogFrg instead.
     */
    public boolean canAct;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AdsState helper = AdsState.INSTANCE;
        AtomicBoolean proEnabled = helper.enabled;
        if (proEnabled.get()) {
            LicWnd.checkSignature(this);
        }
        AtomicBoolean trialFlag = helper.adFree;
        // Example: enabled true and adFree false gives canAct false, so a clear-cache or
        // freeze-apps tap opens the upgrade dialog. With enabled false, canAct is true whatever
        // adFree holds.
        canAct = !proEnabled.get() || trialFlag.get();
        needsRefresh = !proEnabled.get();

        // These defaults apply when the intent or its extras are missing, leaving appWidgetId at
        // INVALID_APPWIDGET_ID and widgetComponent null.
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        widgetComponent = null;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                widgetType = b.getInt(WIDGET_TYPE_KEY, widgetType);
                appWidgetId = b.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                widgetComponent = BundleCompat.getParcelable(b, COMPONENT_KEY, ComponentName.class);
            }
        }

        pendingAction = -1;
        // Circle widget: its saved textAlignment picks the action. A value of 1, with
        // canClearCaches false on a supported ROM, defers action 1 to onResumeFragments. Any other
        // nonzero value, or 1 in the remaining cases, is dispatched at once. A value of 0 falls
        // through to the pager.
        if (widgetType == 1) {
            final CircleWidgetConfig cfg;
            cfg = CircleWidgetConfig.loadConfig(this, appWidgetId, 1);
            if (!ViewBinder.canClearCaches(this) && cfg.textAlignment == 1
                    && !needsAutoAccess(this)) {
                pendingAction = 1;
            } else {
                if (cfg.textAlignment != 0) {
                    needsRefresh = false; // skip refresh
                    dispatchAction(cfg.textAlignment);
                    // Returning here skips the layout, pager, handler, accessibility fragment,
                    // receiver and ad fragment setup below.
                    return;
                }
            }
        } else if (widgetType == 2) {
            // Clear-cache widget: it runs action 1 at once when canClearCaches is true or auto
            // access is needed. Only the case of no cache permission on a supported ROM waits for
            // the resumed window.
            if (ViewBinder.canClearCaches(this) || needsAutoAccess(this)) {
                needsRefresh = false; // skip refresh
                // placeholder content, the pager is not needed here
                setContentView(new FrameLayout(this));
                dispatchAction(1);
                return;
            } else {
                pendingAction = 1;
            }
        } else if (widgetType == 3) {
            // The freeze-apps widget always queues action 5.
            pendingAction = 5;
        }
        // Restored values override the ones chosen above. Since onResumeFragments resets
        // pendingAction after running it, a window recreated after its action ran restores -1 and
        // does not run that action again.
        if (savedInstanceState != null) {
            pendingAction = savedInstanceState.getInt(STATE_WIDGET_TYPE_KEY, pendingAction);
            cacheClearing = savedInstanceState.getBoolean(STATE_CLEARING_KEY, cacheClearing);
        }

        setContentView(R.layout.a_wg_back);
        ShowTransparentNavigationBar(requireView(R.id.bfl), requireView(R.id.wpp));
        SetSupportActionBar(R.id.tbc);

        final ViewPager pager = (MyViewPager) requireView(R.id.wpp);
        // Keeps up to two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        adapter = new WidgetPagerAdapter(this, this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        final MyPagerSlidingTabStrip mPagerTab = (MyPagerSlidingTabStrip) requireView(R.id.wpt);
        mPagerTab.setViewPager(pager);

        // startAutoAccess uses this handler to post the delayed settings message; onDestroy
        // releases it.
        ahnd = new WeakActivityHandler(this, false);

        accessState = AccessibilityRequestFrg.showIn(this);

        // Listens for AutoAccessSrvc's ActionFinished broadcast for the life of the window;
        // onDestroy unregisters it.
        finishReceiver = new ActionReceiver(11, this);
        AppCrashHandler.isFeatureEnabled(this, "register acs.ACTION_FINISHED receiver by widget");
        IntentFilter iFilter = new IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished");
        Base64Codec.registerReceiver(this, finishReceiver, iFilter);

        // When auto access is needed, no ad fragment is added and adHolder stays null.
        if (!needsAutoAccess(this)) {
            adHolder = (LicenseDialog) AdFragmentBase.getOrAddFragment(this, LicenseDialog.class, true);
        }
    }

    /**
     * True only when canClearCaches is false and AutoAccessSrvc does not support the ROM. For
     * example, false and false gives true; if either is true, the result is false.
     */
    public static boolean needsAutoAccess(FragmentActivity a) {
        return !(ViewBinder.canClearCaches(a) || AutoAccessSrvc.isSupportedRom());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the two values that onCreate restores when the activity is recreated.
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_WIDGET_TYPE_KEY, pendingAction);
        outState.putBoolean(STATE_CLEARING_KEY, cacheClearing);
    }

    @Override
    public final void onDestroy() {
        // The receiver is unregistered before super.onDestroy and then nulled, so a repeated call
        // does not unregister it twice.
        if (null != finishReceiver) {
            Base64Codec.unregisterReceiver(this, finishReceiver);
            finishReceiver = null;
        }

        if (ahnd != null) {
            ahnd.release();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // The holder is created once and reused. The refresh clears needsRefresh on the holder's
        // target window and refreshes that window's registered pager fragment, if there is one.
        if (needsRefresh) {
            if (refreshTask == null) {
                refreshTask = new MultiTaskHolder(14, this);
            }
            final MultiTaskHolder task = refreshTask;
            if (task != null) {
                final WidgetMainWnd wnd = (WidgetMainWnd) task.target;
                wnd.needsRefresh = false;
                WidgetHost frg = wnd.adapter.findRegisteredFragment();
                if (frg != null) {
                    frg.refresh();
                }
            }
        }

        // Runs the queued action only after fragments have resumed, then clears it so a later
        // resume does not repeat it.
        if (pendingAction != -1) {
            dispatchAction(pendingAction);
            pendingAction = -1;
        }
    }

    /**
     * Asks the widgets to redraw, then finishes. If no WidgetProvider widget exists and none of
     * the circle, clear-cache or freeze-apps providers has widgets either, it finishes without
     * sending anything. A failed id lookup counts as no widgets.
     */
    public final void refreshAllWidgets() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int[] circleIds = null;
        int[] appWidgetIds;
        try {
            appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider.class));
            if (appWidgetIds == null || appWidgetIds.length == 0) {
                appWidgetIds = null;
            }
        } catch (Exception e) {
            appWidgetIds = null;
        }
        if (appWidgetIds == null) {
            final AppWidgetManager circleManager = AppWidgetManager.getInstance(this);
            try {
                int[] ids = circleManager.getAppWidgetIds(new ComponentName(this, WidgetCircleProvider.class));
                if (ids != null && ids.length != 0) {
                    circleIds = ids;
                }
            } catch (Exception e) {
            }
            if (circleIds == null
                    && SystemUtils.getWidgetIds(this, WidgetClearCacheProvider.class) == null
                    && SystemUtils.getWidgetIds(this, WidgetFreezeAppsProvider.class) == null)
            {
                finish();
                return;
            }
        }

        // setPackage keeps the ActionRefresh intent inside this app. WidgetProvider.onReceive
        // answers it with AppSizeCalc.startCalcSize.
        final Intent it = new Intent("com.lorsaza.gphone.app2sd.widget.ActionRefresh");
        it.setPackage(getPackageName());
        Base64Codec.send(this, it);
        AppCrashHandler.isFeatureEnabled(this, "refresh all widgets");
        finish();
    }

    /**
     * Codes: 1 clears caches, 2 opens the main window, 3 refreshes widgets, 4 opens the
     * large-cache window, 5 force-stops apps for the freeze-apps widget. Any other code does
     * nothing.
     */
    public final void dispatchAction(int action) {
        switch(action) {
        case 1:
            // Only the clear-cache widget clears its chosen app set directly; every other type
            // goes through the proceed chain.
            if (widgetType != 2) {
                proceed();
                return;
            }
            if (canAct) {
                RootUtils.showToastResource(getApplicationContext(), R.string.cleaning_cache, Toast.LENGTH_SHORT);

                final PackageSizeCache cache = NetworkUtils.getInstance().sizeCache;
                final WidgetCacheState state = AppUtils3.loadWidgetState(this, appWidgetId);
                // Compact-layout widgets pass the real-clear-cache warning text to
                // ClearAppsCacheWnd; the others pass null.
                final boolean isLayoutCompact = state.isLayoutCompact;
                final Set selectedIds = state.selectedIds;
                if (isLayoutCompact) {
                    ClearAppsCacheWnd.startClearing(this, null, cache, selectedIds, false,
                            getString(R.string.real_clear_cache_warn), -1);
                } else {
                    ClearAppsCacheWnd.startClearing(this, null, cache, selectedIds, false, null, -1);
                }
                finish();
                return;
            }
            // Without canAct the upgrade dialog is shown, unless IsWndInvalid reports that the
            // window cannot host it. Dismissing the dialog finishes this activity.
            if (!blBaseGgFrgWnd.IsWndInvalid(this)) {
                UpgradeDialogFrg holder = new UpgradeDialogFrg();
                holder.setCancelable(true);
                MiscUtils.showDialogSafely(this, holder, getSupportFragmentManager(),
                        UpgradeDialogFrg.class.getSimpleName());
            }
            return;
        case 2:
            final Intent it = new Intent(this, NetworkUtils.getInstance().mainWndClass);
            // NEW_TASK starts the main window in its own task before this window finishes.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
            finish();
            return;
        case 3:
            refreshAllWidgets();
            return;
        case 4:
            // If startDefaultRequest returns false, the window stays open. A request-code-8 result
            // in onActivityResultFragments repeats the same check and start.
            if (RuntimePermissionsWnd.startDefaultRequest(this, 8)) {
                LargeCacheWnd.start(this);
                finish();
            }
            return;
        case 5:
            // Only the freeze-apps widget acts on code 5; other types return without finishing.
            if (widgetType == 3) {
                if (canAct) {
                    RootUtils.showToastResource(getApplicationContext(), R.string.cleaning_cache, Toast.LENGTH_SHORT);
                    final LinkedHashSet pkgSet = WidgetUtils.loadFreezeAppsConfig(this, appWidgetId).packageNames;
                    // Copying the LinkedHashSet keeps the saved package order. An empty set skips
                    // the force-stop, but the window still finishes.
                    final ArrayList<String> pkgs = new ArrayList<>(pkgSet);
                    if (!pkgs.isEmpty()) {
                        ViewBinder.startForceStop(this, pkgs, -1);
                    }
                    finish();
                    return;
                }
                if (!blBaseGgFrgWnd.IsWndInvalid(this)) {
                    UpgradeDialogFrg holder = new UpgradeDialogFrg();
                    holder.setCancelable(true);
                    MiscUtils.showDialogSafely(this, holder, getSupportFragmentManager(),
                            UpgradeDialogFrg.class.getSimpleName());
                }
            }
            return;
        }
    }

    /**
     * Upgrade prompt. Yes hands off to BuyProClickListener and No only closes the dialog. Any
     * dismissal finishes the host activity, so the widget window closes along with the dialog.
     */
    public static final class UpgradeDialogFrg extends BaseAppFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();
            return DialogBuilders.createDialogBuilder(activity).setTitle(R.string.upgrade)
                    .setMessage(R.string.upgrade_now_fmt)
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new BuyProClickListener(activity))
                    .create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity a = getActivity();
            if (a != null) {
                a.finish();
            }
        }

    }

    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        // Return from the internal storage settings screen. When cacheClearing is false,
        // onAutoAccessFinished reports the result and finishes.
        if (requestCode == 4) {
            AppCrashHandler.isFeatureEnabled(this, "return from internal storage settings by widget - "
                    + cacheClearing);
            if (!cacheClearing) {
                onAutoAccessFinished();
            }
        } else if (requestCode == 5 || requestCode == 6) {
            if (resultCode == RESULT_OK) {
                proceed();
            }
        } else if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                proceed();
            }
        } else if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                if (RuntimePermissionsWnd.startDefaultRequest(this, 8))
                {
                    LargeCacheWnd.start(this);
                    finish();
                }
            }
        }
    }

    /**
     * Decision chain for cache clearing. When auto access is needed, it calls
     * ClearAppsCacheWnd.clearAppsCache and finishes. With canAct, or an ad holder that reports an
     * error, on a supported ROM without cache permission, it may first stop for the settings
     * permission (request 5), OpenDlgWnd (request 9) or an accessibility request, and then goes on
     * to maybeStartAutoAccess. Without canAct, a ready ad is dismissed and the window stays open;
     * otherwise the window finishes.
     */
    public final void proceed() {
        if (needsAutoAccess(this)) {
            final PackageSizeCache cache = NetworkUtils.getInstance().sizeCache;
            ClearAppsCacheWnd.clearAppsCache(this, cache, true);
            finish();
            return;
        }
        if (canAct || (adHolder != null && adHolder.hasError())) {
            if (!ViewBinder.canClearCaches(this) && AutoAccessSrvc.isSupportedRom()) {
                // On false, proceed stops here. A request-code-5 result with RESULT_OK calls it
                // again.
                if (!RuntimePermissionsWnd.startWithSettingsPermission(this, 5)) {
                    return;
                }
                final Intent intent = StorageSettingsDialogFrg.findStorageSettingsIntent(this);
                // The OpenDlgWnd and accessibility steps are tried only when a storage settings
                // intent exists; without one, the chain goes straight to maybeStartAutoAccess.
                if (intent != null) {
                    if (OpenDlgWnd.startForResultIfNeeded(this, 9)) {
                        return;
                    }
                    if (accessState != null && accessState.requestAccessibility()) {
                        return;
                    }
                }
            }
            maybeStartAutoAccess();
            return;
        }
        // Reached only when canAct is false and the ad holder reports no error.
        if (adHolder != null && adHolder.isAdReady()) {
            adHolder.dismissAd();
            return;
        }
        finish();
    }

    /**
     * AutoAccessPipDialog is offered only on a supported ROM without cache permission, after
     * showRequested is set, and while its DialogPrefs key is not suppressed. If it is not shown,
     * startAutoAccess runs at once; onPrepare and onFinish also enter here.
     */
    public final void maybeStartAutoAccess() {
        boolean isShowing = false;
        if (!ViewBinder.canClearCaches(this) && AutoAccessSrvc.isSupportedRom()
                && accessState != null && accessState.showRequested
                && !DialogPrefs.isSuppressed("UseAutoAccessAndPipMsgDlgFrg")) {
            isShowing = AutoAccessPipDialog.showIfNeeded(this);
        }
        if (!isShowing) {
            startAutoAccess();
        }
    }

    /**
     * Three outcomes. With cache permission, it clears directly and finishes. On a supported ROM
     * with showRequested set, it starts the service flow and keeps the window open. Otherwise it
     * may show the not-supported dialog and stay, or it finishes.
     */
    public final void startAutoAccess() {
        if (ViewBinder.canClearCaches(this)) {
            if (ViewBinder.clearAllAppCaches(this)) {
                RootUtils.showToastResource(this, R.string.clearing_app_cache, Toast.LENGTH_LONG);
            }
        } else if (AutoAccessSrvc.isSupportedRom()) {
            if (accessState != null && accessState.showRequested) {
                try {
                    final Intent intent = StorageSettingsDialogFrg.findStorageSettingsIntent(this);
                    if (intent == null) {
                        // A missing intent is raised as ActivityNotFoundException, so the catch
                        // below shows the same not-supported message as any other failure, without
                        // finishing.
                        throw new ActivityNotFoundException();
                    }
                    PersistentWaitToastSrvc.show(this);
                    PersistentWaitToastSrvc.updateProgress(this, 1, 1,
                            getString(R.string.service_starting), null);
                    AutoAccessSrvc.setCmd(3, this, false);
                    // open the settings screen after a short delay
                    final WeakActivityHandler handler = ahnd;
                    // removeMessages runs first, so at most one delayed message carrying the
                    // intent is queued. Nothing is posted if the handler holds no activity
                    // reference.
                    if (handler.activityRef != null) {
                        handler.removeMessages(1048576);
                        handler.sendMessageDelayed(handler.obtainMessage(1048576, -1, 0, intent), 700L);
                    }
                    cacheClearing = true;
                    return;
                } catch (final Exception e) {
                    DialogUtils.showMessage(this, null, getString(R.string.feature_not_supported));
                    return;
                }
            }
            // When no dialog is shown, the method falls through to finish.
            if (ViewBinder.showSysNotSupportDialog(this)) {
                return;
            }
        }
        finish();
    }

    @Override
    public final void onMessage(int notifyWhat, String extra) {
        // Only a "widget_clear_cache" notice with notifyWhat of at least 1 refreshes the pager
        // fragment; other notices are ignored.
        if ("widget_clear_cache".equals(extra) && notifyWhat >= 1) {
            WidgetHost frg = adapter.findRegisteredFragment();
            if (frg != null) {
                frg.refresh();
            }
        }
    }

    /**
     * Ends an auto-access run. Without a shown accessibility request, it just finishes. Otherwise
     * it clears cacheClearing, updates and hides the progress toast, reads the service result,
     * reports it, and finishes in every case.
     */
    public final void onAutoAccessFinished() {
        if (accessState == null || !accessState.showRequested) {
            finish();
            return;
        }
        cacheClearing = false;
        PersistentWaitToastSrvc.updateProgress(this, 2, 1,
                null, null);
        final boolean success = AutoAccessSrvc.isResultSuccess(this);
        AutoAccessSrvc.setCmd(1, this, false);
        PersistentWaitToastSrvc.hide(this);
        if (success) {
            RootUtils.showToastResource(this, R.string.clearing_app_cache, Toast.LENGTH_LONG);

            // A failure while scheduling drops only the follow-up broadcast; the toast has already
            // been shown and finish still runs.
            try {
                // broadcast the clear-cache-finished action after 0.8s
                final Intent it = new Intent("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
                it.setPackage(getPackageName());
                // The alarm uses elapsedRealtime, so the delay does not depend on the wall clock.
                // WidgetProvider.onReceive receives the broadcast and recalculates sizes.
                // FLAG_IMMUTABLE is set because recent Android versions require an explicit
                // mutability flag on PendingIntents.
                final PendingIntent pi = PendingIntent.getBroadcast(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
                AlarmScheduler.INSTANCE.setExact(SystemClock.elapsedRealtime() + 800L, pi);
            } catch (Throwable throwable) {
                // ignore
            }
        } else {
            final String err = AutoAccessSrvc.getError(this);
            // When the service gives no error text, a generic failure toast is shown.
            if (err == null) {
                RootUtils.showToastResource(this, R.string.command_failed, Toast.LENGTH_LONG);
            } else {
                RootUtils.showToast(this, Toast.LENGTH_LONG, err);
            }
        }
        finish();
    }

    @Override
    public final void onPrepare() {
        maybeStartAutoAccess();
    }

    @Override
    public final void onLoadFailed(String reqType) {
        // Only an "evw" request failure skips the optional dialog and starts auto access directly.
        if ("evw".equals(reqType)) {
            startAutoAccess();
        }
    }

    @Override
    public final void onLoaded(String reqType) {
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onStop2() {
        // Dismisses any current snackbar before refreshing the registered page.
        if (snackBar != null) {
            snackBar.dismiss();
        }
        WidgetHost frg = adapter.findRegisteredFragment();
        if (frg != null) {
            frg.refresh();
        }
    }

    @Override
    public final void onRefresh() {
        WidgetHost frg = adapter.findRegisteredFragment();
        if (frg != null) {
            frg.refresh();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance();
        AnalyticsManager.logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance();
        AnalyticsManager.isEnabled();
    }

    @Override
    public final void onDestroy2() {
        if (snackBar != null) {
            snackBar.dismiss();
        }

        // The earlier snackbar is dismissed before this one replaces it in snackBar, so only one
        // is showing at a time. It is anchored to the pager view.
        final Snackbar newSnackBar = Snackbar.make(requireView(R.id.wpp),
                getString(R.string.cleaning_cache), Snackbar.LENGTH_LONG);
        final SnackbarDismissCallback cb = new SnackbarDismissCallback(this);
        newSnackBar.addCallback(cb);
        snackBar = newSnackBar;
        newSnackBar.show();

        WidgetHost frg = adapter.findRegisteredFragment();
        if (frg != null) {
            frg.refresh();
        }

    }

    @Override
    public final void onFinish() {
        maybeStartAutoAccess();
    }

    @Override
    public final void onResume2() {
    }

    @Override
    public final void onRun() {
    }

    @Override
    public final void onPause2() {
    }

}
