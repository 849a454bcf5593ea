/*
 * Shows the app's own log in a paged activity and, from the options menu, lets the user mail a
 * diagnostic report or turn app logging on and off. onCreate binds a ViewPager to an
 * AppTabsAdapter fed by logPageSource. The send item later reaches the fragment manager back
 * through that same object and adds a LogMailFragment under the tag "gtn".
 * LogMailFragment.createReportFile fills the report text with device, permission, kill-statistics,
 * settings, widget, storage and accessibility sections, then writes a separate log file that opens
 * with appendRootInfo output and ends with writeMountInfo output. The "enable_app_log" preference,
 * read with default true everywhere here, links the menu check mark, AppCrashHandler's collection
 * switch and the report's "app log" line.
 */
package com.lorsaza.gphone.app2sd.history;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.VolumeInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.collection.MutableObjectLongMap;
import androidx.collection.MutableScatterSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.free.MainApp;
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsProvider;
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider;
import com.lorsaza.gphone.app2sd.widget.WidgetProvider;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupProvider;
import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityProvider;
import unnamed.SharedHelpers;
import unnamed.AdsState;
import unnamed.AdsUtil;
import unnamed.AndroidUtils;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppCrashHandler;
import unnamed.PackageSizeCache;
import unnamed.AppHolder;
import unnamed.AppPrefs;
import unnamed.AppSizeCalc;
import unnamed.Defaults;
import unnamed.AppStatsTracker;
import unnamed.AppStorageUtils;
import unnamed.AppTabsAdapter;
import unnamed.AppUtils3;
import unnamed.Base64Codec;
import unnamed.Base642;
import unnamed.BaseApplication2;
import unnamed.BaseApplication;
import unnamed.BaseContentProvider;
import unnamed.LocaleManager2;
import unnamed.BaseWindowActivity;
import unnamed.CircleWidgetConfig;
import unnamed.CollectionUtils;
import unnamed.ConcatHashUtils;
import unnamed.ContrastSupport;
import unnamed.ContrastUtils;
import unnamed.CoroutineLauncher;
import unnamed.DecodeException;
import unnamed.DeviceCompatUtils;
import unnamed.DeviceInfoReporter;
import unnamed.DeviceUtils;
import unnamed.ErrorReportTask;
import unnamed.Helper;
import unnamed.FreezeWidgetState;
import unnamed.IgnoredAppsManager;
import unnamed.InsetsHandler;
import unnamed.KeyValueStore;
import unnamed.AppCacheCalculator;
import unnamed.MiscAppUtils;
import unnamed.MiscUtils;
import unnamed.MyGetLogBaseFragment;
import unnamed.ObjectUtils;
import unnamed.PackageInfoUtils;
import unnamed.PackageUtils;
import unnamed.PurchaseOrder;
import unnamed.RootUtils;
import unnamed.SideInsetPadder;
import unnamed.ScopedEntry;
import unnamed.StoragePaths;
import unnamed.SystemUtils;
import unnamed.ThemeAttributes;
import unnamed.ToggleListener;
import unnamed.AppUtils;
import unnamed.AppLogger;
import unnamed.WidgetCacheState;
import unnamed.WidgetConfig;
import unnamed.WidgetGroupPrefs;
import unnamed.WidgetUpdater;
import unnamed.WorkManagerHelper;
import unnamed.WorkerNameFormatter;
import unnamed.WidgetUtils;

/**
 * Activity that hosts the log pages; it implements ToggleListener only with empty callbacks, so
 * toggle and clear events have no effect here. Lifecycle order matters: onCreate must set
 * logPageSource before the options menu can dispatch the send item, and onResumeFragments shows
 * the ad only on the call where its counter equals 1.
 */
public final class HistoryWnd extends BaseWindowActivity implements ToggleListener {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Set once in onCreate and used two ways: it is the source handed to the pager adapter, and
     * onOptionsItemSelected reads its value field and casts it to HistoryWnd to get the fragment
     * manager. It is null until onCreate has run.
     */
    public HistoryEntry logPageSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every requireView lookup below runs after this call, so each id must exist in this
        // layout or the lookup cannot find an inflated view.
        setContentView(2131493647);

        // The insets work runs only when ShowTransparentNavigationBar returns true; otherwise
        // nothing is registered with InsetsHandler.
        boolean showTransparentNavBar = ShowTransparentNavigationBar(requireView(2131297862), null);
        if (showTransparentNavBar) {
            final SideInsetPadder pagerLineupInsets = new SideInsetPadder(0x3, requireView(2131296338), false);
            // The second padder targets the same view id that is cast to CirclePageIndicator
            // below, so the container and the indicator get SideInsetPadder objects built with
            // identical arguments.
            final SideInsetPadder indicatorsLineupInsets = new SideInsetPadder(0x3, requireView(2131297623), false);

            InsetsHandler.addInsetsHandler(this,
                pagerLineupInsets,
                indicatorsLineupInsets);
        }

        SetSupportActionBar(2131297864);

        final ViewPager pager = (ViewPager) requireView(2131297622);
        // The adapter and the menu handler both depend on this object, so it is built before the
        // adapter that takes it.
        logPageSource = new HistoryEntry(2, this);
        pager.setAdapter(new AppTabsAdapter(logPageSource, this, this.getSupportFragmentManager()));

        // The page color is the default color passed through ActivityProvider.adjustColor with
        // factor 0.6, while the fill keeps the default color, so selected and unselected dots come
        // from one base color but differ.
        final CirclePageIndicator indicator = (CirclePageIndicator) requireView(2131297623);
        final int defaultColor = AdsUtil.getDefaultColor(HistoryWnd.this);
        indicator.setPageColor(ActivityProvider.adjustColor(0.6F, defaultColor, true));
        indicator.setFillColor(defaultColor);
        // Binding with setViewPager comes after both colors are set; the indicator is then hidden
        // with GONE, so it stays configured but takes no space on screen.
        indicator.setViewPager(pager);
        final boolean fc = AutoAccessSrvc.fc;
        indicator.setVisibility(View.GONE);
        // The signature check runs only while AdsState.INSTANCE.enabled is true, the same gate
        // appendRootInfo tests before writing anything.
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true after inflating makes the menu show; onPrepareOptionsMenu then sets the
        // logging item's check mark.
        super.onCreateOptionsMenu(menu);
        InflateMenu(2131623962, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Unregistering happens before super.onDestroy, while the activity has not yet gone
        // through the base teardown.
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Clicks are handled only while IsVisible() is true; otherwise every item, known or not,
        // is consumed by returning true without any action and without reaching the base class.
        if (IsVisible()) {
            final int itemId = item.getItemId();
            if (itemId == 2131297446) {
                final LocaleManager2 helper = logPageSource;
                final FragmentActivity activity = (HistoryWnd) helper.value;
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // A LogMailFragment still attached under tag "gtn" blocks a second one, so
                // repeated taps add nothing more and simply return true.
                if ((ErrorReportTask) fragmentManager.findFragmentByTag("gtn") == null) {
                    try {
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The fragment is made by reflection through its no-argument constructor;
                        // any exception there or in the commit is swallowed and the click still
                        // counts as handled.
                        transaction.add((Fragment) LogMailFragment.class.getDeclaredConstructor().newInstance(), "gtn");
                        AppUtils.commitSafely(activity, transaction);
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
            } else if (itemId == 2131297447) {
                // The new value is the opposite of the current check mark, and the store is
                // touched only when it differs from the saved preference (default true). Example:
                // mark on and saved true gives enable false, which differs, so false is saved;
                // mark on with saved false changes nothing. The check mark is not flipped here;
                // onPrepareOptionsMenu reads it back from the preference next time.
                final boolean checked = item.isChecked();
                final boolean enable = !checked;
                final String prefTag = PrefWnd.componentExtra;
                if (enable != AppPrefs.get(this).getBoolean("enable_app_log", true)) {
                    // When turning off, the message is logged before the preference is written and
                    // AppCrashHandler is switched; when turning on, it is logged after both, so
                    // each message is written while the preference reads true.
                    if (checked) {
                        final BaseApplication app = BaseApplication.instance;
                        AppLogger.log(ActivityProvider.getAppContext(), "app log disabled");
                    }
                    final SharedPreferences.Editor edit = AppPrefs.get(this).edit();
                    edit.putBoolean("enable_app_log", enable);
                    ObjectUtils.commitEditor(edit);
                    AppCrashHandler.setCollectionEnabled(enable);
                    final int defaultFlags = BaseContentProvider.DEFAULT_FLAGS;
                    final boolean fc = AutoAccessSrvc.fc;
                    if (!checked) {
                        final BaseApplication app = BaseApplication.instance;
                        AppLogger.log(ActivityProvider.getAppContext(), "app log enabled");
                    }
                }
            } else {
                // Items other than the two handled ones reach the base class only on the visible
                // path.
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The item may be absent from the menu, hence the null check; its check mark mirrors
        // "enable_app_log" with the same default true used by the toggle and by the report.
        final MenuItem menuItem = menu.findItem(2131297447);
        if (menuItem != null) {
            final String prefTag = PrefWnd.componentExtra;
            menuItem.setChecked(AppPrefs.get(this).getBoolean("enable_app_log", true));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // GetResumeFragmentsCalledCount equals 1 only on the first such call, so the "/Ad/AppLog"
        // ad and AppActivityHelper.showDelayed do not repeat on later returns to the screen.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/AppLog");
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance();
        // Analytics calls are paired across the visible lifetime: logActivity here in onStart and
        // stopActivity in onStop.
        AnalyticsManager.logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance();
        AnalyticsManager.stopActivity();
    }

    @Override
    public final void onToggled(boolean isVisible) {
    }

    @Override
    public final void onCleared() {
    }

    /**
     * Page fragment for the log pager; both overrides work through AppCrashHandler.
     */
    public static final class AppLogPageSource extends MyGetLogBaseFragment {
        @Override
        public final String getLogTag(Context ctxt) {
            // The method returns the text from AppCrashHandler.collectLogs, the same call
            // createReportFile uses for the main log section of the file.
            return AppCrashHandler.collectLogs(ctxt);
        }

        @Override
        public final void collectLog(Context ctxt) {
            // Takes the AppCrashHandler.class monitor, the same lock createReportFile enters right
            // after collecting the main log.
            synchronized (AppCrashHandler.class) {
                final boolean fc = AutoAccessSrvc.fc;
            }
        }
    }

    /**
     * Report task added by onOptionsItemSelected under tag "gtn". createReportFile builds the body
     * in result and returns the file that goes with it, getSubject names the report after the app,
     * and getRecipients gives one fixed address.
     */
    public static final class LogMailFragment extends ErrorReportTask {
        @Override
        public final File createReportFile(BaseApplication app, StringBuilder result) {
            final String tag = report;
            final int page = HistoryWnd.DEFAULT_PAGE;
            final Random random = BaseApplication2.random;
            final BaseApplication2 baseApp = AppHolder.get();
            // Writes device data together with the running app's version name, its version code as
            // a string, and report as the tag.
            DeviceInfoReporter.writeReport(app, baseApp.versionName, Integer.toString(baseApp.versionCode), result, tag);

            {
                boolean hasPerm;
                // The permission is checked for this process's own pid and uid; any Throwable from
                // the check is reported as not granted instead of stopping the report.
                try {
                    hasPerm = app.checkPermission("android.permission.MOVE_PACKAGE", android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                } catch (Throwable ignored) {
                    hasPerm = false;
                }
                DeviceInfoReporter.appendEntry(result, "move pkg permission", hasPerm, false, null);
            }

            {
                boolean hasPerm;
                try {
                    hasPerm = app.checkPermission("android.permission.DELETE_CACHE_FILES", android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                } catch (Throwable ignored) {
                    hasPerm = false;
                }
                DeviceInfoReporter.appendEntry(result, "del cache permission", hasPerm, false, null);
            }

            // Root info is appended here for the mail text, and again later into the log file
            // through a separate builder.
            appendRootInfo(app, result);
            final boolean fc = AutoAccessSrvc.fc;
            final Character percent = '%';
            final AppStatsTracker tracker = Defaults.DEFAULT_CONSUMER;
            final ScopedEntry store = (ScopedEntry) tracker.primary;
            // All three statistics come from tracker.primary, read afresh each time; when it is
            // null the report falls back to a count of 0, no daily counts and an empty heartbeat
            // list rather than failing.
            final long killCount = store == null ? 0L : store.getLong("ac");
            final ScopedEntry store1 = (ScopedEntry) tracker.primary;
            final Object[] dayStats = store1 == null ? null : AppStatsTracker.readDailyCounts(store1);
            final ScopedEntry store2 = (ScopedEntry) tracker.primary;
            AppStatsTracker.dumpStats(killCount, dayStats, store2 == null ? new ArrayList<>() : AppStatsTracker.readHeartbeats(store2), null, result);
            if (!TextUtils.isEmpty(null)) {
                AppStatsTracker.dumpStats(AppStatsTracker.openPrefs(null).getLong("ac"), AppStatsTracker.readDailyCounts(AppStatsTracker.openPrefs(null)), AppStatsTracker.readHeartbeats(AppStatsTracker.openPrefs(null)), "bg ", result);
            }
            final Object[] kStats;
            if (TextUtils.isEmpty(null)) {
                final ScopedEntry store3 = (ScopedEntry) tracker.primary;
                kStats = store3 == null ? null : AppStatsTracker.readDailyCounts(store3);
            } else {
                kStats = AppStatsTracker.readDailyCounts(AppStatsTracker.openPrefs(null));
            }
            // [0] = share of recent days on which the app was killed, [1] = killed today
            final float[] array;
            if (kStats == null) {
                array = new float[]{0.0f, 0.0f};
            } else {
                // kStats holds three parallel arrays: day keys, a per-day count and a per-day
                // total. Only days with a total above zero count toward n, and such a day counts
                // as killed when the count is at least 3, or at least 2 and more than half the
                // total. Example: 2 of 3 gives 0.67, killed; 2 of 4 gives exactly 0.5, not killed;
                // 3 of 10 is killed by the first rule.
                final String[] arg = (String[]) kStats[0];
                final int[] arg2 = (int[]) kStats[1];
                final int[] arg3 = (int[]) kStats[2];
                final long now = System.currentTimeMillis();
                // Locale.US keeps the yyyyMMdd digits in ASCII whatever the device locale, so the
                // text compared with each day key does not change with locale settings.
                final String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Long.valueOf(now));
                final int length = arg.length;
                int n = 0;
                int n2 = 0;
                int n3 = 0;
                for (int i = 0; i < length; ++i) {
                    final int n4 = arg2[i];
                    final int n5 = arg3[i];
                    if (n5 > 0) {
                        if (n4 >= 3 || (n4 >= 2 && n4 / (float) n5 > 0.5f)) {
                            ++n2;
                            if (today.equals(arg[i])) {
                                ++n3;
                            }
                        }
                        ++n;
                    }
                }
                // If no day has a positive total, both values are zero. With fewer than three such
                // days the share is forced to 0, while the today flag is still set. Example: n = 4
                // and n2 = 1 give 0.25; n = 2 and n2 = 2 give 0.
                if (n == 0) {
                    array = new float[]{0.0f, 0.0f};
                } else {
                    array = new float[]{(n >= 3) ? (n2 / (float) n) : 0.0f, (n3 > 0) ? 1.0f : 0.0f};
                }
            }
            {
                final Object[] args = new Object[6];
                // Each fraction becomes a whole percent, rounded half up by adding 0.5 before
                // truncating. Example: 0.25 gives 25.5, truncated to 25; 0.666 gives 67.1,
                // truncated to 67; the today flag gives 0 or 100. The six values go in order
                // percent, '%', ',', ' ', percent, '%'.
                args[0] = (int) (array[0] * 100.0f + 0.5f);
                args[1] = percent;
                args[2] = ',';
                args[3] = ' ';
                args[4] = (int) (array[1] * 100.0f + 0.5f);
                args[5] = percent;
                DeviceInfoReporter.appendValues(result, "app killed by sys", args);
            }
            DeviceInfoReporter.appendStarIfFalse(result, "accessibility enabled", AutoAccessSrvc.isAccessibilityEnabled(app));
            Boolean trueFlag = Boolean.TRUE;
            DeviceInfoReporter.appendEntry(result, "accessibility run in main process", trueFlag, false, null);
            // Boxed zero used as the comparison value for appendIfChanged and as the extra
            // argument of the on sd apps entry.
            final Integer n = 0;
            final Random random1 = BaseApplication2.random;
            final PackageSizeCache appDb = AppHolder.get().packageSizeCache;
            DeviceInfoReporter.appendSectionHeader("settings", result);
            final String prefTag = PrefWnd.componentExtra;
            // From here on, each setting is read with the default the report shows when its key
            // was never written.
            DeviceInfoReporter.appendEntry(result, "use_cnt", AppPrefs.get(app).getInt("app_use_count", 0), false, null);
            DeviceInfoReporter.appendStarIfFalse(result, "app log", AppPrefs.get(app).getBoolean("enable_app_log", true));
            final LocaleManager2 localeHelper = AppHolder.get().localeManager;
            final Locale locale = localeHelper.getLocaleOrDefault();
            // getLocaleOrDefault can return null, and then no lang line is written at all.
            if (locale != null) {
                DeviceInfoReporter.appendNullableValue(result, "lang", LocaleManager2.localeToTag(locale));
            }
            DeviceInfoReporter.appendNullableValue(result, "top wnd", PrefWnd.getDefaultTopWnd(app));
            DeviceInfoReporter.appendEntry(result, "batch task noty when done", PreferenceManager.getDefaultSharedPreferences(app).getBoolean("batch_task_done_noty", false), false, null);
            DeviceInfoReporter.appendNullableValue(result, "batch task noty sound", BatchTaskPrefWnd.getDoneNotyRingtone(app));
            DeviceInfoReporter.appendEntry(result, "movable app noty", PrefWnd.showNotification(app), false, null);
            DeviceInfoReporter.appendEntry(result, "noty vibrate", AppPrefs.get(app).getBoolean("notify_vibrate", true), false, null);
            DeviceInfoReporter.appendEntry(result, "noty light", AppPrefs.get(app).getBoolean("notify_light", false), false, null);
            DeviceInfoReporter.appendNullableValue(result, "noty sound", PrefWnd.getNotifyRingtone(app));
            DeviceInfoReporter.appendEntry(result, "noty open top wnd", AppPrefs.get(app).getBoolean("noty_open_top_wnd", true), false, null);
            DeviceInfoReporter.appendValues(result, "cache checker period", PrefWnd.getNotyIconInterval(app), 'h');
            // The hour is stored as a string and parsed here; a value that is not a decimal
            // integer makes Integer.parseInt throw NumberFormatException, which this method does
            // not catch.
            DeviceInfoReporter.appendValues(result, "cache checker at", Integer.parseInt(AppPrefs.get(app).getString("noty_icon_during", Integer.toString(0))), ":00");
            final long lastNotyIconTime = AppPrefs.get(app).getLong("last_noty_icon_time", 0L);
            // A stored 0 means the checker never ran, and it is shown as null rather than as a
            // formatted time 0.
            DeviceInfoReporter.appendNullableValue(result, "cache checker last", (lastNotyIconTime == 0L) ? null : DateFormat.format("yyyy/MM/dd kk:mm:ss", lastNotyIconTime).toString());
            DeviceInfoReporter.appendEntry(result, "noty large cache", PrefWnd.isLargeCacheNotyEnabled(app), false, null);
            {
                final int size;
                // The size is read under IgnoredAppsManager.lock, so code holding that same lock
                // cannot change the set during the read.
                synchronized (IgnoredAppsManager.lock) {
                    size = IgnoredAppsManager.ignoredPackages.size();
                }
                DeviceInfoReporter.appendIfChanged(result, "clear cache ignored apps", size, n);
            }
            DeviceInfoReporter.appendStarIfFalse(result, "ignore tiny cache", AppPrefs.get(app).getBoolean("ignore_tiny_cache2", true));
            DeviceInfoReporter.appendStarIfTrue(result, "disable accessibility on exit", AppPrefs.get(app).getBoolean("disable_access_on_exit", false));
            // Only slots 0, 2, 3, 5 and 6 of the returned array are read; each is a Long that may
            // be null and then counts as 0. A null update time is formatted as time 0 instead of
            // being left out, unlike cache checker last above.
            final Object[] cacheSizes = AppSizeCalc.getCachedSizes(app);
            final Long cacheUpdate = (Long) cacheSizes[0];
            DeviceInfoReporter.appendNullableValue(result, "cache size update", DateFormat.format("yyyy/MM/dd kk:mm:ss", (cacheUpdate == null) ? 0L : cacheUpdate.longValue()).toString());
            final Long intCache = (Long) cacheSizes[2];
            DeviceInfoReporter.appendNullableValue(result, "internal cache size", MiscAppUtils.formatFileSize((intCache == null) ? 0L : intCache.longValue(), 2, false));
            final Long extCache = (Long) cacheSizes[3];
            DeviceInfoReporter.appendNullableValue(result, "external cache size", MiscAppUtils.formatFileSize((extCache == null) ? 0L : extCache.longValue(), 2, false));
            final Long intShortCache = (Long) cacheSizes[5];
            DeviceInfoReporter.appendNullableValue(result, "internal cache (ignore tiny cache) size", MiscAppUtils.formatFileSize((intShortCache == null) ? 0L : intShortCache.longValue(), 2, false));
            final Long extShortCache = (Long) cacheSizes[6];
            DeviceInfoReporter.appendNullableValue(result, "external cache (ignore tiny cache) size", MiscAppUtils.formatFileSize((extShortCache == null) ? 0L : extShortCache.longValue(), 2, false));
            // Bytes become KB by integer division, so the remainder is dropped. Example: 1,536,000
            // bytes gives 1500 KB; 1,000 bytes gives 0.
            DeviceInfoReporter.appendValues(result, "large cache threshold", PrefWnd.getLargeCacheBytes(app) / 1024L, "KB");
            final MutableObjectLongMap loadLargeCacheMap = AppCacheCalculator.loadLargeCacheMap(false);
            // The app count is the map's _size field and the total is the sum of all its long
            // values, formatted with the same formatFileSize arguments as the cache sizes above.
            final int n2 = loadLargeCacheMap._size;
            final long sumOfLong = MiscAppUtils.sumValues(loadLargeCacheMap);
            DeviceInfoReporter.appendEntry(result, "apps with large cache", n2, false, null);
            DeviceInfoReporter.appendNullableValue(result, "total large cache size", MiscAppUtils.formatFileSize(sumOfLong, 2, false));
            DeviceInfoReporter.appendStarIfTrue(result, "acs super fast", AutoAccessSrvc.isSfmEnabled(app));
            DeviceInfoReporter.appendEntry(result, "stop when clear cache error", AppPrefs.get(app).getBoolean("stop_when_error_clear_cache", false), false, null);
            DeviceInfoReporter.appendStarIfFalse(result, "count SD size", PrefWnd.shouldCountExternalSize(app));
            DeviceInfoReporter.appendStarIfFalse(result, "show explain", AppPrefs.get(app).getBoolean("show_exp_for_x_app", true));
            DeviceInfoReporter.appendEntry(result, "grid style", PrefWnd.isGridView(app), false, null);
            DeviceInfoReporter.appendEntry(result, "multi-sel apps", trueFlag, false, null);
            DeviceInfoReporter.appendEntry(result, "swipe refresh", AppPrefs.get(app).getBoolean("swipe_refresh", false), false, null);
            DeviceInfoReporter.appendEntry(result, "show tip msg", AppPrefs.get(app).getBoolean("tip_popup", true), false, null);
            DeviceInfoReporter.appendEntry(result, "app manager/freeze apps wnd show sys apps", AppPrefs.get(app).getBoolean("show_sys_apps", true), false, null);
            DeviceInfoReporter.appendEntry(result, "app manager/freeze wnd show non-openable apps", AppPrefs.get(app).getBoolean("show_non_openable_apps", false), false, null);
            DeviceInfoReporter.appendEntry(result, "app groups wnd show sys apps", AppPrefs.get(app).getBoolean("app_groups_wnd_show_sys_apps", true), false, null);
            DeviceInfoReporter.appendEntry(result, "app groups wnd show non-openable apps", AppPrefs.get(app).getBoolean("app_groups_wnd_show_non_openable_apps", false), false, null);
            DeviceInfoReporter.appendStarIfTrue(result, "hide move app ignore list", AppPrefs.get(app).getBoolean("hide_ignore_list", false));
            PrefWnd.loadPinnedPackages(app);
            DeviceInfoReporter.appendIfChanged(result, "move app ignored apps", PrefWnd.pinnedPackages.size(), n);
            DeviceInfoReporter.appendStarIfTrue(result, "hide no move2sd apps", AppPrefs.get(app).getBoolean("hide_no_move2sd_apps", false));
            DeviceInfoReporter.appendStarIfTrue(result, "ignore locked apps", AppPrefs.get(app).getBoolean("ignore_lock_apps", false));
            final VolumeInfo volInfo = AppStorageUtils.getFirstWritableVolume();
            // A writable volume with a path sets the flag to TRUE; otherwise
            // AppStorageUtils.canMoveAppsToSd decides, and a null answer counts as false.
            final Boolean moveFlag = (volInfo != null && volInfo.getPath() != null) ? Boolean.TRUE : AppStorageUtils.canMoveAppsToSd();
            final boolean moveEnabled = moveFlag != null && moveFlag;
            DeviceInfoReporter.appendStarIfTrue(result, "move apps with accessibility", moveEnabled);
            if (moveEnabled) {
                // The move_app_1tap2 default depends on the device: true when
                // AppStorageUtils.getVolumePath(false) gives a path, and also forced to true for
                // one manufacturer string unless the brand matches one specific other value. The
                // two move lines appear only when moving is possible at all.
                boolean defaultEnabled = AppStorageUtils.getVolumePath(false) != null;
                if ("samsung".equalsIgnoreCase(Build.MANUFACTURER) && !"google".equalsIgnoreCase(Build.BRAND)) {
                    defaultEnabled = true;
                }
                DeviceInfoReporter.appendStarIfFalse(result, "user enables move apps with accessibility", AppPrefs.get(app).getBoolean("move_app_1tap2", defaultEnabled));
                DeviceInfoReporter.appendEntry(result, "stop when move app error", AppPrefs.get(app).getBoolean("stop_when_error_move", true), false, null);
            }
            DeviceInfoReporter.appendStarIfTrue(result, "freeze apps with accessibility", true);
            DeviceInfoReporter.appendStarIfFalse(result, "user enables freeze apps with accessibility", AppPrefs.get(app).getBoolean("freeze_app_1tap", true));
            DeviceInfoReporter.appendEntry(result, "stop when freeze app error", AppPrefs.get(app).getBoolean("stop_when_error_move", true), false, null);
            // The three package lists differ only in the first filter argument (1, 2 and 4); only
            // their lengths go into the report.
            final String[] movableArr = appDb.getFilteredPackageNames(app, 1, 4, false, true, false);
            DeviceInfoReporter.appendEntry(result, "movable apps", movableArr.length, false, null);
            final String[] onSdArr = appDb.getFilteredPackageNames(app, 2, 4, false, true, false);
            DeviceInfoReporter.appendEntry(result, "on sd apps", onSdArr.length, true, n);
            final String[] inPhoneArr = appDb.getFilteredPackageNames(app, 4, 4, false, true, false);
            DeviceInfoReporter.appendEntry(result, "phone only apps", inPhoneArr.length, false, null);
            // Work state for UpdateAppDbPeriodicWorker is queried only on API level 26 and higher;
            // older devices get no line for it.
            if (Build.VERSION.SDK_INT >= 26) {
                final WorkManagerImpl workMgr = WorkManagerHelper.getWorkManagerImpl(app);
                final WorkQuery.Builder queryBuilder = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList("UpdateAppDbPeriodicWorker"));
                queryBuilder.addStates(SharedHelpers.listOf(new WorkInfo.State[]{WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING}));
                final List<WorkInfo> workInfoList = WorkManagerHelper.queryWorkInfos(workMgr, queryBuilder.build());
                WorkInfo activeWork = null;
                if (workInfoList != null && !workInfoList.isEmpty()) {
                    // prefer an enqueued work, then a blocked one, else the first one
                    if (workInfoList.size() > 1) {
                        for (final WorkInfo info : workInfoList) {
                            if (info.getState() == WorkInfo.State.ENQUEUED) {
                                activeWork = info;
                                break;
                            }
                        }
                        if (activeWork == null) {
                            for (final WorkInfo info : workInfoList) {
                                if (info.getState() == WorkInfo.State.BLOCKED) {
                                    activeWork = info;
                                    break;
                                }
                            }
                        }
                    }
                    // When the list has one entry, or no ENQUEUED or BLOCKED entry was found, the
                    // first entry is taken. Example: RUNNING then BLOCKED picks BLOCKED; a lone
                    // RUNNING picks RUNNING. The report line only shows whether any matching work
                    // exists, as 1 or 0.
                    if (activeWork == null) {
                        activeWork = workInfoList.get(0);
                    }
                }
                DeviceInfoReporter.appendEntry(result, "update app db work", (activeWork == null) ? 0 : 1, false, null);
            }
            DeviceInfoReporter.appendNullableValue(result, "theme", PrefWnd.getAppTheme(app));
            // Both color lines write the text "not available" instead of a value when their
            // feature gate is off.
            DeviceInfoReporter.appendEntry(result, "sys colors", ThemeAttributes.getLazyFlag() ? Boolean.valueOf(PrefWnd.useSystemColors(app)) : "not available", false, null);
            final String userCC = ContrastSupport.available ? PreferenceManager.getDefaultSharedPreferences(app).getString("bl_color_contrast", "system_default") : "not available";
            DeviceInfoReporter.appendNullableValue(result, "user color contrast", userCC);
            final String sys14CC;
            if (DeviceCompatUtils.isAndroid14OrLater()) {
                final int contrastLevel = ContrastUtils.getContrastLevel(app);
                // Levels 0 to 2 map to names; any other level is passed to
                // ConcatHashUtils.concatWithInt with "UNKNOWN(" and ")", so unexpected values
                // still appear in the report.
                switch (contrastLevel) {
                    case 0: sys14CC = "DEFAULT"; break;
                    case 1: sys14CC = "MEDIUM"; break;
                    case 2: sys14CC = "HIGH"; break;
                    default: sys14CC = ConcatHashUtils.concatWithInt(contrastLevel, "UNKNOWN(", ")"); break;
                }
            } else {
                sys14CC = "not available";
            }
            DeviceInfoReporter.appendEntry(result, "sys color contrast", sys14CC, false, null);
            // %08X prints the color int as eight upper-case hex digits, so negative values print
            // in two's complement; for example, -1 gives #FFFFFFFF.
            DeviceInfoReporter.appendEntry(result, "dashboard icon color", String.format("#%08X", Integer.valueOf(AppPrefs.get(app).getInt("sb_icon_color", -11249006))), false, null);
            DeviceInfoReporter.appendNullableValue(result, "import/export", PrefWnd.getExportPath(app));
            final boolean rootAccess = PrefWnd.hasRootAccess(app);
            DeviceInfoReporter.appendStarIfTrue(result, "root access", rootAccess);
            // The root block is written only when PrefWnd.hasRootAccess is true; without root
            // access, the star entry above is the only root line.
            if (rootAccess) {
                // ensureRootUid is called twice. The first call's return value becomes the root
                // user entry; the second call is made for the text it appends to sb, which becomes
                // root_env.
                DeviceInfoReporter.appendEntry(result, "root user", RootUtils.ensureRootUid(new StringBuilder(128)), false, null);
                final StringBuilder sb = new StringBuilder(128);
                RootUtils.ensureRootUid(sb);
                DeviceInfoReporter.appendEntry(result, "root_env", sb.toString(), false, null);
                // su version shows the getSuVersion(true) result followed by the
                // getSuVersion(false) result in parentheses.
                DeviceInfoReporter.appendValues(result, "su version", RootUtils.getSuVersion(true), '(', RootUtils.getSuVersion(false), ')');
                DeviceInfoReporter.appendNullableValue(result, "su_cn", RootUtils.isSelinuxEnforcing() ? "u:r:init:s0" : null);
                DeviceInfoReporter.appendEntry(result, "root uninstaller", PrefWnd.isRootUninstallerEnabled(app), false, null);
                DeviceInfoReporter.appendEntry(result, "root freeze app", PrefWnd.isRootFreezeEnabled(app), false, null);
                DeviceInfoReporter.appendEntry(result, "root app mover", PrefWnd.isRootAppMoverEnabled(app), false, null);
                // Auto move is reported true only when the root mover itself is enabled and
                // root_auto_move is set, so a stored root_auto_move with the mover off shows
                // false.
                final boolean auto = PrefWnd.isRootAppMoverEnabled(app) && AppPrefs.get(app).getBoolean("root_auto_move", false);
                DeviceInfoReporter.appendEntry(result, "root auto move", auto, false, null);
                DeviceInfoReporter.appendEntry(result, "root cache cleaner", PrefWnd.isRootCacheCleanerEnabled(app), false, null);
            }
            final AtomicInteger runningCount = RootBatchHandleAppsWorker.runningCount;
            final WorkManagerImpl workMgr2 = WorkManagerHelper.getWorkManagerImpl(app);
            final List<String> workNames = Collections.singletonList("RootBatchHandleAppsWorker");
            // The query starts from an empty name list, adds RootBatchHandleAppsWorker and is
            // limited to enqueued, blocked or running work; a null result is reported as 0,
            // otherwise the number of matching entries.
            final WorkQuery.Builder builder2 = WorkQuery.Builder.fromUniqueWorkNames(new ArrayList<>());
            builder2.addUniqueWorkNames(workNames);
            builder2.addStates(SharedHelpers.listOf(new WorkInfo.State[]{WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING}));
            final List<WorkInfo> list = WorkManagerHelper.queryWorkInfos(workMgr2, builder2.build());
            DeviceInfoReporter.appendEntry(result, "root batch handle apps work", (list != null) ? list.size() : 0, false, null);
            final Random random2 = BaseApplication2.random;
            final MainApp mainApp = (MainApp) AppHolder.get();
            DeviceInfoReporter.appendStarIfTrue(result, "crashlytics_disable", AppStorageUtils.isCrashReportingOptedOut());
            DeviceInfoReporter.appendStarIfTrue(result, "analytics_disable", AnalyticsManager.isAnalyticsDisabled());
            final java.text.DateFormat timeFormat = WidgetProvider.timeFormat;
            AppWidgetManager awm = AppWidgetManager.getInstance(app);
            int[] widgetIds;
            // An exception from the widget lookup, like a null or empty id array, becomes null, so
            // the count below is 0 without a separate path.
            try {
                widgetIds = awm.getAppWidgetIds(new ComponentName(app, WidgetProvider.class));
                if (widgetIds == null || widgetIds.length == 0) {
                    widgetIds = null;
                }
            } catch (Exception ignored) {
                widgetIds = null;
            }
            final int numWidget = (widgetIds == null) ? 0 : widgetIds.length;
            DeviceInfoReporter.appendSectionHeader("widgets", result);
            DeviceInfoReporter.appendEntry(result, "num", numWidget, false, null);

            final int circleProviderVersion = WidgetCircleProvider.version;
            awm = AppWidgetManager.getInstance(app);
            int[] circleWidgetIds;
            try {
                circleWidgetIds = awm.getAppWidgetIds(new ComponentName(app, WidgetCircleProvider.class));
                if (circleWidgetIds == null || circleWidgetIds.length == 0) {
                    circleWidgetIds = null;
                }
            } catch (Exception ignored) {
                circleWidgetIds = null;
            }
            final int numCircle = (circleWidgetIds == null) ? 0 : circleWidgetIds.length;
            DeviceInfoReporter.appendSectionHeader("circle widgets", result);
            DeviceInfoReporter.appendEntry(result, "num", numCircle, false, null);
            if (numCircle > 0) {
                // Each circle widget adds its id and its min and max width and height from
                // CircleWidgetConfig.loadConfig with argument 1; hand-written lines end in "$\n"
                // like those of the other sections.
                for (final int circleWidgetId : circleWidgetIds) {
                    final CircleWidgetConfig config = CircleWidgetConfig.loadConfig(app, circleWidgetId, 1);
                    result.append("#").append(circleWidgetId).append("$\n");
                    result.append("  w,h=(").append(config.minWidth).append(',').append(config.minHeight).append(")-(").append(config.maxWidth).append(',').append(config.maxHeight).append(")$\n");
                }
            }

            final WidgetUpdater cacheWidgetScope = WidgetClearCacheProvider.scope;
            final int[] cacheWidgetIds = SystemUtils.getWidgetIds(app, WidgetClearCacheProvider.class);
            final int numCache = (cacheWidgetIds != null) ? cacheWidgetIds.length : 0;
            DeviceInfoReporter.appendSectionHeader("clear cache widgets", result);
            DeviceInfoReporter.appendEntry(result, "num", numCache, false, null);
            // The extra null check guards the loop even though numCache is already 0 for a null
            // array.
            if (numCache > 0 && cacheWidgetIds != null) {
                for (final int cacheWidgetId : cacheWidgetIds) {
                    final WidgetCacheState state = AppUtils3.loadWidgetState(app, cacheWidgetId);
                    result.append("#").append(cacheWidgetId).append("$\n");
                    result.append("  app group id=").append(state.groupId).append(", large cache only=").append(state.isLayoutCompact).append("$\n");
                    // Cells are estimated from the normal size as max(1, (size + 30) / 70) with
                    // integer division, so small sizes still show one cell. Example: width 110
                    // gives 140 / 70 = 2; 30 gives 60 / 70 = 0, raised to 1; 250 gives 4. The
                    // freeze and find widget sections below use the same formula.
                    result.append("  col=").append(Math.max(1, (state.normalWidth + 30) / 70)).append(" row=").append(Math.max(1, (state.normalHeight + 30) / 70)).append("$\n");
                    result.append("  w,h=(").append(state.normalWidth).append(',').append(state.normalHeight).append(")-(").append(state.expandedWidth).append(',').append(state.expandedHeight).append(")$\n");
                }
            }

            final WidgetUpdater freezeWidgetScope = WidgetFreezeAppsProvider.scope;
            final int[] fsmWidgetIds = SystemUtils.getWidgetIds(app, WidgetFreezeAppsProvider.class);
            final int numFsm = (fsmWidgetIds != null) ? fsmWidgetIds.length : 0;
            DeviceInfoReporter.appendSectionHeader("freeze apps widgets", result);
            DeviceInfoReporter.appendEntry(result, "num", numFsm, false, null);
            if (numFsm > 0 && fsmWidgetIds != null) {
                for (final int fsmWidgetId : fsmWidgetIds) {
                    final FreezeWidgetState state2 = WidgetUtils.loadFreezeAppsConfig(app, fsmWidgetId);
                    result.append("#").append(fsmWidgetId).append("$\n");
                    result.append("  app group id=").append(state2.groupId).append("$\n");
                    result.append("  col=").append(Math.max(1, (state2.normalWidth + 30) / 70)).append(" row=").append(Math.max(1, (state2.normalHeight + 30) / 70)).append("$\n");
                    result.append("  w,h=(").append(state2.normalWidth).append(',').append(state2.normalHeight).append(")-(").append(state2.expandedWidth).append(',').append(state2.expandedHeight).append(")$\n");
                }
            }

            final int groupProviderValue = WidgetGroupProvider.DEFAULT_VALUE;
            awm = AppWidgetManager.getInstance(app);
            int[] groupWidgetIds;
            try {
                groupWidgetIds = awm.getAppWidgetIds(new ComponentName(app, WidgetGroupProvider.class));
                if (groupWidgetIds == null || groupWidgetIds.length == 0) {
                    groupWidgetIds = null;
                }
            } catch (Exception ignored) {
                groupWidgetIds = null;
            }
            final int numGroup = (groupWidgetIds != null) ? groupWidgetIds.length : 0;
            DeviceInfoReporter.appendSectionHeader("group widgets", result);
            DeviceInfoReporter.appendEntry(result, "num", numGroup, false, null);
            if (groupWidgetIds != null) {
                for (final int n3 : groupWidgetIds) {
                    final WidgetGroupPrefs prefs = AndroidUtils.loadWidgetGroup(app, n3);
                    result.append("#").append(prefs.widgetId).append("$\n");
                    result.append("  group #").append(prefs.groupId).append(", ").append("filter: ").append(prefs.mode).append("$\n");
                }
            }

            final Helper findAppsWidgetSerializer = WidgetFindAppsProvider.serializer;
            final int[] faWidgetIds = SystemUtils.getWidgetIds(app, WidgetFindAppsProvider.class);
            final int numFA = (faWidgetIds != null) ? faWidgetIds.length : 0;
            DeviceInfoReporter.appendSectionHeader("find apps widgets", result);
            DeviceInfoReporter.appendEntry(result, "num", numFA, false, null);
            if (numFA > 0 && faWidgetIds != null) {
                for (final int faWidgetId : faWidgetIds) {
                    final WidgetConfig state3 = RootUtils.loadSettings(app.getSharedPreferences("widget_find_apps", 0), faWidgetId);
                    result.append("#").append(faWidgetId).append("$\n");
                    // labelSize 0 prints small, 2 prints large, and every other value prints
                    // medium.
                    result.append("  quick btns=").append(state3.labelEnabled).append(" size=").append(state3.labelSize == 0 ? "small" : (state3.labelSize == 2 ? "large" : "medium")).append("$\n");
                    result.append("  col=").append(Math.max(1, (state3.normalWidth + 30) / 70)).append(" row=").append(Math.max(1, (state3.normalHeight + 30) / 70)).append("$\n");
                    result.append("  w,h=(").append(state3.normalWidth).append(',').append(state3.normalHeight).append(")-(").append(state3.expandedWidth).append(',').append(state3.expandedHeight).append(")$\n");
                }
            }

            final Object unknownValue = "unknown";
            DeviceInfoReporter.appendNotificationAndSystemInfo(app, result);
            // The two usage stats lines exist only when AndroidUtils.isOreoOrLater is true.
            if (AndroidUtils.isOreoOrLater()) {
                DeviceInfoReporter.appendStarIfFalse(result, "usage stats permission", AndroidUtils.hasUsageStatsPermission(app));
                final Intent it = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean canResolve;
                try {
                    // If resolving the settings screen throws, the screen is assumed to exist, so
                    // only a plain null answer marks it as missing.
                    canResolve = app.getApplicationContext().getPackageManager().resolveActivity(it, 0) != null;
                } catch (Exception ignored) {
                    canResolve = true;
                }
                DeviceInfoReporter.appendStarIfFalse(result, "usage stats settings", canResolve);
            }

            // The first matching branch decides app2sd_v2. A set of manufacturer strings, or
            // isMiui being true, gives FALSE; non-emulated storage or removable primary storage
            // gives TRUE; an empty external path gives FALSE; a few manufacturers get their own
            // probe; every other case stays null and prints as unknown.
            final String sysMan = Build.MANUFACTURER.toLowerCase();
            Object move2sdV2;
            if (DeviceCompatUtils.isMiui() || "oppo".equals(sysMan) || "meizu".equals(sysMan) || "vivo".equals(sysMan) || "oneplus".equals(sysMan) || "realme".equals(sysMan)) {
                move2sdV2 = Boolean.FALSE;
            } else if (!AppStorageUtils.isEmulatedStorage()) {
                move2sdV2 = Boolean.TRUE;
            } else if (Environment.isExternalStorageRemovable()) {
                move2sdV2 = Boolean.TRUE;
            } else if (TextUtils.isEmpty(AppStorageUtils.getExternalStoragePath(true))) {
                move2sdV2 = Boolean.FALSE;
            } else if ("samsung".equals(sysMan)) {
                final Random random3 = BaseApplication2.random;
                move2sdV2 = AppStorageUtils.isSdCardMoveAllowedSamsung(AppHolder.get());
            } else if ("asus".equals(sysMan)) {
                // The system property is read as a boolean only when it exists; a missing property
                // leaves the answer null rather than false.
                if (AppStorageUtils.getSystemProperty("ro.bsp.app2sd", null) != null) {
                    move2sdV2 = AppStorageUtils.getSystemPropertyBoolean("ro.bsp.app2sd");
                } else {
                    move2sdV2 = null;
                }
            } else if ("lge".equals(sysMan)) {
                move2sdV2 = null;
                try {
                    // The flag is read by reflection; any Throwable, such as a missing class or
                    // field, leaves the answer null.
                    move2sdV2 = Class.forName("com.lge.config.ConfigBuildFlags").getField("CAPP_MOVE_SDCARD").getBoolean(null);
                } catch (Throwable ignored) {
                }
            } else if ("htc".equals(sysMan)) {
                if (AppStorageUtils.getSystemProperty("ro.storage_structure", null) != null) {
                    // TRUE only when the integer property equals 10; any other value gives FALSE,
                    // and a missing property gives null.
                    move2sdV2 = AppStorageUtils.getSystemPropertyInt("ro.storage_structure") == 10;
                } else {
                    move2sdV2 = null;
                }
            } else if ("sony".equals(sysMan)) {
                final Random random3 = BaseApplication2.random;
                move2sdV2 = AppStorageUtils.readMoveAppsToSdConfig(AppHolder.get());
            } else {
                move2sdV2 = null;
            }
            DeviceInfoReporter.appendEntry(result, "app2sd_v2", (move2sdV2 == null) ? "unknown" : move2sdV2, false, null);
            final Boolean move2sdV3 = AppStorageUtils.canMoveAppsToSd();
            DeviceInfoReporter.appendEntry(result, "app2sd_v3", (move2sdV3 != null) ? move2sdV3 : unknownValue, false, null);
            DeviceInfoReporter.appendEntry(result, "app2sd", PrefWnd.hasRemovableStorage(), false, null);
            DeviceInfoReporter.appendNullableValue(result, "app2sd name", AppStorageUtils.getSdCardPath(app, true));
            DeviceInfoReporter.appendNullableValue(result, "app2sd path", AppStorageUtils.getExternalStoragePath(false));
            DeviceInfoReporter.appendNullableValue(result, "app2sd state", AppStorageUtils.getExternalStorageStatus());
            final String uuid = AppStorageUtils.getPrimaryStorageUuid();
            // The asec uuid line is written only when no primary storage uuid exists; the
            // adoptable uuid line follows in either case, with null or a value.
            if (uuid == null) {
                DeviceInfoReporter.appendNullableValue(result, "app2sd asec uuid", AppStorageUtils.getSdCardUuid());
            }
            DeviceInfoReporter.appendNullableValue(result, "app2sd adoptable uuid", uuid);
            DeviceInfoReporter.appendNullableValue(result, "app2sd adoptable storage path", AppStorageUtils.getVolumePath(false));
            final int defaultLocation = SharedHelpers.getInstallLocation();
            // Install location codes 0, 1 and 2 map to auto, internal and external, and any other
            // code maps to unspecified; appendIfChanged compares the mapped text against "auto".
            DeviceInfoReporter.appendIfChanged(result, "app2sd default loc",
                    (defaultLocation == 0) ? "auto" : ((defaultLocation == 1) ? "internal" : ((defaultLocation == 2) ? "external" : "unspecified")), "auto");
            DeviceInfoReporter.appendStarIfTrue(result, "app2sd force allow on sd", MiscUtils.isForceAllowOnExternal(app));
            DeviceInfoReporter.appendEntry(result, "show format as internal msg", MoveAppsWnd.ni.shouldFormatAsInternal(app), false, null);

            CoroutineLauncher.appendCoroutineInfo(app, result);

            WorkerNameFormatter.appendWorkerInfo(app, result);

            DeviceInfoReporter.appendSectionHeader("accessibility", result);
            // Enabled service ids are gathered into a set first, so each installed service is
            // checked by lookup instead of rescanning the enabled list. Nothing is written under
            // the header when the manager is null or no services are installed.
            final AccessibilityManager am = (AccessibilityManager) app.getSystemService("accessibility");
            if (am != null) {
                final List<AccessibilityServiceInfo> installedSrvInfo = am.getInstalledAccessibilityServiceList();
                if (installedSrvInfo != null && installedSrvInfo.size() > 0) {
                    final List<AccessibilityServiceInfo> enabledSrvInfo = am.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK);
                    final MutableScatterSet<String> validEnabledServiceSet = new MutableScatterSet<>();
                    if (enabledSrvInfo != null) {
                        final Iterator<AccessibilityServiceInfo> itEnabled = enabledSrvInfo.iterator();
                        while (itEnabled.hasNext()) {
                            final AccessibilityServiceInfo info = itEnabled.next();
                            final String id = info.getId();
                            if (id != null) {
                                validEnabledServiceSet.add(id);
                            }
                        }
                    }
                    final Iterator<AccessibilityServiceInfo> itAll = installedSrvInfo.iterator();
                    while (itAll.hasNext()) {
                        final AccessibilityServiceInfo info = itAll.next();
                        final String id = info.getId();
                        if (id == null) {
                            continue;
                        }
                        final boolean enabled = validEnabledServiceSet.contains(id);
                        // A disabled service line starts with "*" and an enabled one ends with ",
                        // enabled". Example: a disabled id X prints "*X$", an enabled one prints
                        // "X, enabled$". Null ids are skipped in both loops.
                        result.append(enabled ? "" : "*").append(id).append(enabled ? ", enabled" : "").append("$\n");
                    }
                }
            }
            DeviceInfoReporter.appendDisplayInfo(app, result);

            // The log file is produced only if AppCrashHandler.flushLogsToFile returns one. Root
            // info is rebuilt into a separate builder because result holds the mail text, while
            // this content goes into the file.
            final File outFile = AppCrashHandler.flushLogsToFile(app);
            if (outFile != null) {
                final StringBuilder temp = new StringBuilder();
                appendRootInfo(app, temp);
                final String rootInfo = temp.toString();
                temp.setLength(0);
                final String config = AppCrashHandler.collectLogs(app);
                synchronized (AppCrashHandler.class) {
                    final boolean fc2 = AutoAccessSrvc.fc;
                }
                BufferedOutputStream bos = null;
                File written = null;
                try {
                    // Sections go into the file in a fixed order: root info, the main log between
                    // its two marker lines, process exit reasons when isAndroid11OrLater is true,
                    // start reasons when isAndroid15OrLater is true, the storage log and then the
                    // mount lines. String.getBytes uses the platform default charset.
                    bos = new BufferedOutputStream(new FileOutputStream(outFile), 2048);
                    bos.write(rootInfo.getBytes());
                    bos.write("=== main log ===\n".getBytes());
                    bos.write(config.getBytes());
                    bos.write("=== end of main log ===\n".getBytes());
                    if (DeviceCompatUtils.isAndroid11OrLater()) {
                        bos.write(PackageInfoUtils.getProcessExitReasonsDump(app).getBytes());
                    }
                    if (DeviceCompatUtils.isAndroid15OrLater()) {
                        bos.write(PackageInfoUtils.getProcessStartReasonsDump(app).getBytes());
                    }
                    bos.write(DeviceInfoReporter.getStorageLog(app).getBytes());
                    HistoryWnd.writeMountInfo(bos);
                    bos.close();
                    written = outFile;
                } catch (Exception e) {
                    // An Exception while writing is recorded in result, and the method returns
                    // null instead of the file; Throwables that are not Exceptions close the
                    // stream and are rethrown.
                    result.append("\nfailed to write internal log file: ").append(e).append("\n");
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Throwable t) {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception ignored) {
                        }
                    }
                    throw t;
                }
                return written;
            } else {
                // outFile is null here, so the method returns null after noting the failure.
                result.append("\nfailed to create internal log file!\n");
            }
            return outFile;
        }

        @Override
        public final String getSubject() {
            // The subject is the application name followed by " log".
            final Random random = BaseApplication2.random;
            return AppHolder.get().getAppName() + " log";
        }

        @Override
        public final String[] getRecipients() {
            return new String[]{ "support@mail.example" };
        }
    }

    /**
     * Adds either the license line or the na line to sb, for both the mail text and the log file.
     * Nothing is written while AdsState.INSTANCE.enabled is false. A purchase writes a decoded
     * label, then the order id from LicWnd.getLevel1Purchase (null when there is none), and stops,
     * so a purchase never gets an na line. Otherwise the na flag comes from a file scan, or from a
     * package check when the scan gives no answer.
     */
    public static void appendRootInfo(Context ctxt, StringBuilder sb) {
        final AdsState state = AdsState.INSTANCE;
        if (!state.enabled.get()) {
            return;
        }
        if (state.purchased.get()) {
            sb.append(Base642.decode("UFJPIGxpY2Vuc2U6eWVz"));
            sb.append("$\n");
            final PurchaseOrder or = LicWnd.getLevel1Purchase();
            DeviceInfoReporter.appendNullableValue(sb, Base642.decode("TGljZW5zZQ=="),
                    or != null ? or.getOrderId() : null);
            return;
        }
        // -1 = unknown, 0 = nothing found, 1 = found
        int hostsResult = -1;
        try {
            // The file path and the four patterns are decoded at run time; a DecodeException
            // anywhere leaves hostsResult at -1, so the package check below takes over.
            final byte[] pathBytes = "L2V0Yy9ob3N0cw==".getBytes();
            final String hostsfp = new String(Base64Codec.decodeWithKey(pathBytes, pathBytes.length, Base64Codec.defaultKey));
            final String[] patterns = new String[4];
            for (int i = 0; i < 4; i++) {
                final String[] encodedDomains = AppUtils3.encodedFragments;
                patterns[i] = new String(Base64Codec.decodeToBytes(encodedDomains[i]));
            }
            hostsResult = scanForSuspectContent(hostsfp, patterns);
        } catch (DecodeException ignored) {
        }
        boolean isNa = true;
        // A completed scan decides alone: 1 sets na and 0 clears it. Only an unknown result (-1)
        // falls through to the package check, and only on a rooted device; an unrooted device with
        // an unknown scan reports na as false.
        if (hostsResult >= 0) {
            if (hostsResult != 1) {
                isNa = false;
            }
        } else if (RootUtils.isDeviceRooted()) {
            PackageUtils.getPackageManager(ctxt);
            final String[] decodedAdPkgs = AppUtils3.encodedNames;
            boolean installed = false;
            // Exactly five decoded package names are tried. A name that fails to decode is
            // skipped, and the first installed one stops the loop and keeps na true.
            for (int i = 0; i < 5; ++i) {
                final String pkgName;
                try {
                    pkgName = new String(Base64Codec.decodeToBytes(decodedAdPkgs[i]));
                } catch (DecodeException ignored) {
                    continue;
                }
                if (PackageUtils.getApplicationInfoSafe(PackageUtils.getPackageManager(ctxt), pkgName, 0L) != null) {
                    installed = true;
                    break;
                }
            }
            if (!installed) {
                isNa = false;
            }
        } else {
            isNa = false;
        }
        DeviceInfoReporter.appendStarIfTrue(sb, "na", isNa);
    }

    /**
     * Reads filePath line by line and returns 1 as soon as a line contains one of the first four
     * patterns, 0 when the whole file is read with no match, and -1 when opening or reading throws
     * an Exception, for example when the file does not exist.
     */
    private static int scanForSuspectContent(String filePath, String[] patterns) {
        BufferedReader reader = null;
        int found = -1;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            found = -1;
            do {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Character code 35 is '#', so everything from it to the end of a line is cut off
                // before matching. Example: "a b # c" is tested as "a b ".
                int commentIdx = line.indexOf(35);
                if (commentIdx >= 0) {
                    line = line.substring(0, commentIdx);
                }
                for (int i = 0; i < 4; i++) {
                    final String pattern = patterns[i];
                    // Only the line is lower-cased, with Locale.US so the result does not depend
                    // on the device locale; a pattern containing upper-case letters can therefore
                    // never match. Null patterns are skipped.
                    if (pattern != null && line.toLowerCase(Locale.US).contains(pattern)) {
                        found = 1;
                        break;
                    }
                }
            } while (found != 1);
            // The -1 to 0 conversion happens only after a successful close; if close throws, the
            // catch returns found as it stood, 1 or -1.
            reader.close();
            if (found == -1) {
                found = 0;
            }
        } catch (Exception e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable t) {
            // Errors that are not Exceptions close the reader and then propagate to the caller.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            throw t;
        }
        return found;
    }

    /**
     * Prefers the lines from StoragePaths.readMountLines. If that gives null, it calls
     * initLookupKeys and then runs the StoragePaths.keyDeviceDir command. When both give null, nothing is
     * written, not even the header.
     */
    public static void writeMountInfo(BufferedOutputStream bos) throws IOException {
        ArrayList mounts = StoragePaths.readMountLines();
        if (mounts == null) {
            StoragePaths.initLookupKeys();
            mounts = DeviceUtils.readLines(new String[]{StoragePaths.keyDeviceDir});
        }
        if (mounts != null) {
            // The header is written only when some mount list was obtained. Each element is cast
            // to String and followed by a newline; a non-String element throws ClassCastException,
            // which createReportFile catches as an Exception and records as a failed log file.
            bos.write("\nmount\n=======================\n".getBytes());
            final int size = mounts.size();
            for (int i = 0; i < size; i++) {
                final Object line = mounts.get(i);
                bos.write(((String) line).getBytes());
                bos.write('\n');
            }
        }
    }
}
