/*
 * Runs the screen that frees the cache of every installed app. onCreate builds the views, restores
 * three flags from the saved bundle, attaches the storage chart fragment and registers a receiver
 * for three status actions; refreshCacheInfo then decides which controls show, based on the cached
 * size totals from AppSizeCalc. continueAfterPermission walks through runtime permission requests
 * (codes 5, 6 and 7), whose RESULT_OK results come back through onActivityResultFragments and
 * re-run it. freeAllCache picks one of three paths: a progress dialog when auto access is skipped,
 * storage settings opened through a delayed handler message for accessibility automation, or a
 * hand-off to LargeCacheWnd or ClearAppsCacheWnd followed by finish().
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;
import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Random;

import unnamed.ToggleListener;
import unnamed.SharedHelpers;
import unnamed.AdsState;
import unnamed.AlarmScheduler;
import unnamed.AppCacheUtils;
import unnamed.AppCrashHandler;
import unnamed.AppDetailFragment;
import unnamed.AppGroup;
import unnamed.AutoAccessPipDialog;
import unnamed.AccessibilityRequestFrg;
import unnamed.BaseAppFragment;
import unnamed.CheckedChangeHandler;
import unnamed.ExpandableListPopulator;
import unnamed.FeatureFlags;
import unnamed.NetworkUtils;
import unnamed.PackageSizeCache;
import unnamed.ConcatHashUtils;
import unnamed.MiscUtils;
import unnamed.ProgressDialog;
import unnamed.StringCallback;
import unnamed.RootUtils;
import unnamed.LifecycleCallbacks3;
import unnamed.StorageSettingsDialogFrg;
import unnamed.ActionClickListener4;
import unnamed.WeakActivityHandler;
import unnamed.BaseWindowActivity;
import unnamed.AppSizeCalc;
import unnamed.Base64Codec;
import unnamed.AppActivityHelper;
import unnamed.DialogUtils;
import unnamed.SettingsFragment;
import unnamed.BaseApplication2;
import unnamed.AnalyticsManager;
import unnamed.SettingsItem;
import unnamed.AdUnitManager;

public final class FreeAllCacheWnd extends BaseWindowActivity implements StringCallback,
        ToggleListener, LifecycleCallbacks3 {
    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate; each is
     * built from this class name plus a short suffix.
     */
    public static final String KEY_SHOW_CACHE_LIST = ConcatHashUtils.concat2(FreeAllCacheWnd.class.getName(), ".sica");
    public static final String KEY_AWAITING_ACCESSIBILITY = ConcatHashUtils.concat2(FreeAllCacheWnd.class.getName(), ".eaar");
    public static final String KEY_STATUS_TEXT = ConcatHashUtils.concat2(FreeAllCacheWnd.class.getName(), ".rm");
    /**
     * Set true once freeAllCache posts the storage settings intent, and cleared in
     * clearCachesViaAccessibility; saved across recreation so the return from settings is still
     * recognised.
     */
    public boolean awaitingAccessibility;
    /**
     * When true, refreshCacheInfo creates the cache list controller lazily; when false, the list
     * holder is hidden.
     */
    public boolean showCacheList;
    /**
     * Read once in onCreate; when true, every auto-access path is bypassed and freeAllCache only
     * shows the progress dialog.
     */
    public boolean skipAutoAccess;
    /**
     * Created only by refreshCacheInfo and torn down piece by piece in onDestroy.
     */
    public ExpandableListPopulator cacheListController;
    public CheckBox largeCacheCheckBox;
    public ViewGroup cacheListContainer;
    public ViewGroup cacheInfoContainer;
    public TextView summaryText;
    public TextView warningText;
    public TextView statusLabel;
    public CheckBox accessibilityCheckBox;
    /**
     * Carries the storage settings intent as message 1048576, delivered 700 ms after freeAllCache
     * posts it.
     */
    public WeakActivityHandler accessHandler;
    public View freeAllButton;
    public AppDetailFragment storageCalc;
    public AccessibilityRequestFrg cacheUsageTracker;
    /**
     * Optional status line shown by refreshCacheInfo; continueAfterPermission resets it to null at
     * the start of each attempt.
     */
    public String statusText;
    public FreeAllCacheReceiver cacheReceiver;

    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        // Permission results (5, 6, 7) re-enter continueAfterPermission only on RESULT_OK, so a
        // denied request leaves the screen as it was.
        switch (requestCode) {
            default:
                super.onActivityResultFragments(requestCode, resultCode, data);
                break;
            // runtime permission requests
            case 5:
            case 6:
                if (Activity.RESULT_OK == resultCode) {
                    continueAfterPermission();
                }
                break;
            // back from the internal storage settings
            case 4:
                // The clearing result is handled here only when the awaiting flag is already
                // false; while it is still true, the return is only logged.
                AppCrashHandler.isFeatureEnabled(this, "return from internal storage setting - " + awaitingAccessibility);
                if (!awaitingAccessibility) {
                    clearCachesViaAccessibility();
                }
                break;
            case 7:
                if (Activity.RESULT_OK == resultCode) {
                    continueAfterPermission();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signature check runs only while the ads state flag is on.
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this);
        }
        setContentView(R.layout.free_all_cache);
        ShowTransparentNavigationBar(requireView(R.id.main_root_layout),
                requireView(R.id.item_scroller));
        SetSupportActionBar(R.id.toolbar);

        // A null bundle means a fresh start, so the three flags keep their field defaults (false,
        // false, null).
        if (null != savedInstanceState) {
            showCacheList = savedInstanceState.getBoolean(KEY_SHOW_CACHE_LIST, false);
            awaitingAccessibility = savedInstanceState.getBoolean(KEY_AWAITING_ACCESSIBILITY, false);
            statusText = savedInstanceState.getString(KEY_STATUS_TEXT);
        }
        skipAutoAccess = AppCacheUtils.isAutoAccessSkipped(this);
        largeCacheCheckBox = (CheckBox) requireView(R.id.large_cache_enable);
        // On a supported ROM, or when auto access is skipped, the large-cache option is forced off
        // and hidden. This has to happen before showStorageFragment reads isChecked, because the
        // checked state goes into the fragment arguments.
        if (skipAutoAccess || AutoAccessSrvc.isSupportedRom()) {
            largeCacheCheckBox.setChecked(false);
            largeCacheCheckBox.setVisibility(View.GONE);
        } else {
            largeCacheCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        }
        cacheListContainer = (ViewGroup) requireView(R.id.cache_list_holder);
        cacheInfoContainer = (ViewGroup) requireView(R.id.cache_info_holder);
        summaryText = (TextView) requireView(R.id.summary);
        warningText = (TextView) requireView(R.id.warning);
        statusLabel = (TextView) requireView(R.id.status_text);
        accessibilityCheckBox = (CheckBox) requireView(R.id.accessibility_usage_access_request);
        accessibilityCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        freeAllButton = requireView(R.id.free_all_button);
        freeAllButton.setOnClickListener(new ActionClickListener4(1, this));

        // Registration is undone in onDestroy.
        AppActivityHelper.getInstance().register(this);
        accessHandler = new WeakActivityHandler(this, true);
        cacheUsageTracker = AccessibilityRequestFrg.showIn(this);
        boolean largeCacheChecked = largeCacheCheckBox.isChecked();
        storageCalc = showStorageFragment(largeCacheChecked);
        cacheReceiver = new FreeAllCacheReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated");
        filter.addAction("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
        filter.addAction("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished");
        AppCrashHandler.isFeatureEnabled(this, "register acs.ACTION_FINISHED receiver");
        // The receiver listens for the status update, the caches-finished broadcast that
        // clearCachesViaAccessibility schedules, and the auto-access finished action. onDestroy
        // unregisters it.
        Base64Codec.registerReceiver(this, cacheReceiver, filter);
        // Runs last because it reads every view field assigned above.
        refreshCacheInfo();
    }

    /**
     * The storage chart above the buttons, without side padding. A fragment restored with the
     * window is reused, so its saved checked state wins.
     */
    public final AppDetailFragment showStorageFragment(boolean largeCacheChecked) {
        // The fragment tag is the class name, so the lookup finds a fragment the FragmentManager
        // recreated after a configuration change rather than adding a second one.
        FragmentManager fm = getSupportFragmentManager();
        String tag = AppDetailFragment.class.getName();
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing instanceof AppDetailFragment) {
            return (AppDetailFragment) existing;
        }
        AppDetailFragment frg = new AppDetailFragment();
        Bundle args = new Bundle();
        // Arguments are keyed by the tag plus a suffix; the ".lc" flag carries the large-cache
        // checkbox state at creation time only.
        args.putBoolean(tag + ".rlrp", true);
        args.putBoolean(tag + ".lc", largeCacheChecked);
        frg.setArguments(args);
        // commitNowAllowingStateLoss attaches the fragment synchronously, so it is in place when
        // returned, and does not throw if the state has already been saved.
        fm.beginTransaction().replace(R.id.storage_holder, frg, tag).commitNowAllowingStateLoss();
        return frg;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        InflateMenu(R.menu.free_all_cache, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // tear down the cache list and its ad
        ExpandableListPopulator populator = cacheListController;
        if (null != populator) {
            // The animation is cleared only when the populator had animation enabled; the ad item,
            // container views and ad loader are then released and their references nulled, so
            // nothing from the populator keeps a view alive.
            if (populator.animateEnabled) {
                View view = populator.container;
                if (null != view) {
                    view.clearAnimation();
                }
            }
            SettingsItem adItem = populator.currentItem;
            if (null != adItem) {
                adItem.Destroy();
                populator.currentItem = null;
            }
            ViewGroup container = populator.container;
            if (null != container) {
                container.removeAllViews();
                populator.container = null;
            }
            populator.contentAdapter = null;
            AdUnitManager adLoader = populator.handler;
            if (null != adLoader) {
                adLoader.destroy();
                populator.handler = null;
            }
            cacheListController = null;
        }
        AppActivityHelper.getInstance().unregister(this);
        // The receiver reference is nulled after unregistering, so a repeated teardown does not
        // unregister the same receiver twice.
        if (null != cacheReceiver) {
            Base64Codec.unregisterReceiver(this, cacheReceiver);
            cacheReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // A refresh request made while a size calculation is already running is ignored, but
            // the item is still reported as handled.
            if (!AppSizeCalc.isRunning()) {
                RootUtils.showToastResource(this, R.string.refreshing, Toast.LENGTH_LONG);
                AppSizeCalc.startCalcSize(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The delayed helper runs only on the first resume of this window instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            AppActivityHelper.showDelayed(this);
        }
        // The persistent toast is hidden only when auto access is not skipped and usage is not
        // enabled.
        if (skipAutoAccess || isUsageEnabled()) {
            // do nothing
        } else {
            PersistentToastSrvc.hideToast(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_AWAITING_ACCESSIBILITY, awaitingAccessibility);
        outState.putBoolean(KEY_SHOW_CACHE_LIST, showCacheList);
        outState.putString(KEY_STATUS_TEXT, statusText);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().logActivityStop();
    }

    @Override
    public final void onToggled(boolean show) {
        // nop
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onPrepare() {
        accessibilityCheckBox.setChecked(false);
        freeAllCache();
    }

    @Override
    public final void onLoaded(String event) {
        // nop
    }

    @Override
    public final void onLoadFailed(String event) {
        if ("evw".equals(event)) {
            freeAllCache();
        }
    }

    @Override
    public final void onRun() {
        // nop
    }

    public final void refreshCacheInfo() {
        boolean canFreeSpace = false;
        boolean isCacheShown = true;
        boolean isCalcRunning = AppSizeCalc.isRunning();
        String errorMessage = null;
        // While sizes are still being calculated, the info holder stays visible, no error is set
        // and the free button stays hidden.
        if (!isCalcRunning) {
            isCacheShown = false;
            Object[] sizeInfo = AppSizeCalc.getCachedSizes(this);
            long cacheSize = (Long)sizeInfo[1];
            long tinyCacheSize = (Long)sizeInfo[4];
            String prefsTag = PrefWnd.componentExtra;
            boolean ignoreTinyCache = SettingsFragment.getAppPreferences(this).getBoolean("ignore_tiny_cache2", true);
            // With the ignore_tiny_cache2 preference on (its default), slot 4 decides instead of
            // slot 1. For example, slot 4 = 0 with slot 1 = 5000 hides the button and shows
            // app_cache_error.
            if ((ignoreTinyCache ? tinyCacheSize : cacheSize) > 0) {
                canFreeSpace = true;
            } else {
                errorMessage = getString(R.string.app_cache_error);
            }
        }
        cacheInfoContainer.setVisibility(isCacheShown ? View.VISIBLE : View.GONE);
        summaryText.setVisibility(View.GONE);
        warningText.setText(errorMessage);
        warningText.setVisibility(null == errorMessage ? View.GONE : View.VISIBLE);
        statusLabel.setText(statusText);
        statusLabel.setVisibility(null == statusText ? View.GONE : View.VISIBLE);
        freeAllButton.setVisibility(canFreeSpace ? View.VISIBLE : View.GONE);
        if (canFreeSpace) {
            // The accessibility checkbox appears only together with the free button, and only on a
            // supported ROM when auto access is not skipped.
            accessibilityCheckBox.setVisibility(skipAutoAccess || !AutoAccessSrvc.isSupportedRom() ? View.GONE : View.VISIBLE);
        } else {
            accessibilityCheckBox.setVisibility(View.GONE);
        }
        // The list holder is hidden when the list is off, but it is not made visible again here
        // when the list is on.
        if (showCacheList) {
            if (null == cacheListController) {
                cacheListController = new ExpandableListPopulator(this, cacheListContainer);
            }
        } else {
            cacheListContainer.setVisibility(View.GONE);
        }
    }

    public final void continueAfterPermission() {
        statusText = null;
        // Permission steps apply only on a supported ROM with auto access. A false result from a
        // request helper ends this pass; a RESULT_OK for that request code calls this method
        // again.
        if (!skipAutoAccess && AutoAccessSrvc.isSupportedRom()) {
            if (accessibilityCheckBox.isChecked()) {
                if (!RuntimePermissionsWnd.startWithSettingsPermission(this, 5)) {
                    return;
                }
                Intent intent = StorageSettingsDialogFrg.findStorageSettingsIntent(this);
                // When no storage settings intent is found, the dialog and accessibility steps are
                // skipped and control falls through to the checks below.
                if (null != intent) {
                    if (OpenDlgWnd.startForResultIfNeeded(this, 7)) {
                        return;
                    }
                    if (null != cacheUsageTracker && cacheUsageTracker.requestAccessibility()) {
                        return;
                    }
                }
            } else {
                if (!RuntimePermissionsWnd.startDefaultRequest(this, 6)) {
                    return;
                }
            }
        }
        // The PiP explanation dialog is shown only when the feature flag is off; if the dialog is
        // shown, clearing waits for its callback.
        if (AutoAccessSrvc.isSupportedRom() && isUsageEnabled()) {
            if (FeatureFlags.isEnabled("UseAutoAccessAndPipMsgDlgFrg")) {
                // continue
            } else if (AutoAccessPipDialog.showIfNeeded(this)) {
                return;
            }
        }
        freeAllCache();
    }

    public final boolean isUsageEnabled() {
        // All three must hold: the checkbox is checked, the tracker exists and the tracker has
        // recorded a request. A null tracker gives false.
        return accessibilityCheckBox.isChecked() && null != cacheUsageTracker && cacheUsageTracker.showRequested;
    }

    @Override
    public final void onFinish() {
        freeAllCache();
    }

    public final void clearCachesViaAccessibility() {
        // Without usage enabled nothing is touched, including the awaiting flag, and the call is
        // only logged.
        if (!isUsageEnabled()) {
            AppCrashHandler.isFeatureEnabled(this, "check why IsUserAllowedAccessibility() returns false!");
            return;
        }
        awaitingAccessibility = false;
        PersistentWaitToastSrvc.updateProgress(this, 2, 1, null, null);
        // The success result is read before command 1 is set and before the wait toast is hidden.
        boolean success = AutoAccessSrvc.isResultSuccess(this);
        AutoAccessSrvc.setCmd(1, this, false);
        PersistentWaitToastSrvc.hide(this);
        // The toast is hidden first, so it is gone even when the window is no longer valid and no
        // result can be shown.
        if (IsWndInvalid() || IsDestroyed()) {
            return;
        }
        // On success, the finished action is broadcast 800 ms later through an exact alarm,
        // limited to this package. The same action is registered on cacheReceiver in onCreate. Any
        // failure to schedule it is swallowed.
        if (success) {
            try {
                Intent intent = new Intent("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
                intent.setPackage(getPackageName());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmScheduler.INSTANCE.setExact(SystemClock.elapsedRealtime() + 800, pendingIntent);
            } catch (Throwable ex) {
                // bypass
            }
        } else {
            String error = AutoAccessSrvc.getError(this);
            // A missing error text gives a message with no title; otherwise the generic failure
            // becomes the title and the error becomes the body.
            if (null == error) {
                DialogUtils.showMessage(this, null,
                        getString(R.string.free_caches_failed));
            } else {
                DialogUtils.showMessage(this, getString(R.string.free_caches_failed), error);
            }
        }
    }

    public final void freeAllCache() {
        if (skipAutoAccess) {
            // The tag lookup keeps one progress dialog at most; the window is not finished on this
            // path.
            if (!blBaseGgFrgWnd.IsWndInvalid(this)) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment confirm = fm.findFragmentByTag("com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd$ni");
                if (null == confirm) {
                    ni frg = new ni();
                    frg.setCancelable(true);
                    MiscUtils.showDialogSafely(this, frg, fm, "com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd$ni");
                }
            }
            // The hint toast is shown whether or not the dialog was added.
            if (AppCacheUtils.hasCacheError(this)) {
                RootUtils.showToastResource(this, R.string.cache_error_hint, Toast.LENGTH_LONG);
            }
            return;
        }

        if (AutoAccessSrvc.isSupportedRom()) {
            if (isUsageEnabled()) {
                try {
                    Intent intent = StorageSettingsDialogFrg.findStorageSettingsIntent(this);
                    // The wait toast is shown and command 3 is set before the intent is posted, so
                    // the settings screen opens with the automation already armed.
                    if (null != intent) {
                        PersistentWaitToastSrvc.show(this);
                        PersistentWaitToastSrvc.updateProgress(this, 1, 1, getString(R.string.finding), null);
                        AutoAccessSrvc.setCmd(3, this, false);
                        // post the settings intent to the handler after a short delay
                        WeakActivityHandler handler = accessHandler;
                        // Earlier pending messages are removed, so repeated taps open settings
                        // once. When the handler has lost its activity nothing is posted, yet the
                        // awaiting flag is still set.
                        if (null != handler.activityRef) {
                            handler.removeMessages(1048576);
                            handler.sendMessageDelayed(handler.obtainMessage(1048576, -1, 0, intent), 700);
                        }
                        awaitingAccessibility = true;
                    } else {
                        // A missing intent takes the same path as a failure to start settings: the
                        // catch below shows open_storage_settings_failed.
                        throw new ActivityNotFoundException();
                    }
                    return;
                } catch (Exception ex) {
                    DialogUtils.showMessage(this, null, getString(R.string.open_storage_settings_failed));
                    return;
                }
            } else {
                AppCacheUtils.showCacheError(this);
                return;
            }
        } else {
            // On an unsupported ROM the work is handed to another window, and only this branch
            // reaches finish().
            if (largeCacheCheckBox.isChecked()) {
                LargeCacheWnd.start(this);
            } else {
                Random random = BaseApplication2.random;
                PackageSizeCache group = NetworkUtils.getInstance().sizeCache;
                ClearAppsCacheWnd.clearAppsCache(this, group, false);
            }
        }
        finish();
    }

    /**
     * Cancelable progress dialog shown while caches are freed with auto access skipped; it is
     * looked up by the same fixed tag used in freeAllCache.
     */
    public static class ni extends BaseAppFragment {
        public static final int REQUEST_CODE = 0;

        /**
         * Dismiss dialog if previously shown.
         * @param activity The caller activity to find dialog.
         */
        public static void dismissIfShown(FragmentActivity activity) {
            // A null or invalid activity is ignored, so this may be called at any time.
            if (null == activity || blBaseGgFrgWnd.IsWndInvalid(activity)) {
                return;
            }

            FragmentManager fm = activity.getSupportFragmentManager();
            ni frg = (ni)fm.findFragmentByTag("com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd$ni");
            if (null != frg) {
                // The dialog is dismissed while its host is still valid, also once the host is
                // stopped (the caches may be freed while the user is in another app).
                frg.tryCommit(true, false);
            }
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final ProgressDialog dlg = new ProgressDialog(requireActivity());
            dlg.setTitle(R.string.free_all_caches);
            String message = getString(R.string.wait2);
            // The message and indeterminate flag are set on the views when the progress bar
            // already exists; otherwise they are stored in the dialog's pending fields. The
            // progress bar alone decides this for the message view too.
            if (null != dlg.progressBar) {
                dlg.messageView.setText(message);
            } else {
                dlg.pendingMessage = message;
            }
            ProgressBar bar = dlg.progressBar;
            if (null != bar) {
                bar.setIndeterminate(true);
            } else {
                dlg.indeterminate = true;
            }
            dlg.setCancelable(true);
            return dlg;
        }
    }
}
