/*
 * Sets up each process of the application: a static block installs a default uncaught-exception
 * filter, attachBaseContext applies a saved locale and prepares preferences, billing and startup
 * jobs, and onCreate registers lifecycle callbacks, a receiver and a background load before
 * marking the instance started. Most platform callbacks first check ProcessUtil.isCurrentProcess
 * and otherwise only pass through to the superclass. Listeners added with addListener are copied
 * out by getListenersArray and told of crashes, configuration changes, memory trims and cancelled
 * session ends. Session statistics (count, rolling average and foreground time) live in fields
 * that loadSession fills lazily from the "_base_sess" preferences and saveSession writes back,
 * while endSession folds the current foreground time into the average.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.collection.ArraySet;
import androidx.collection.MutableScatterMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseApplication extends Application {
    public static final Random random = new Random();
    /**
     * RANDOM refers to the same generator object as random, not a second instance.
     */
    public static final Random RANDOM = random;
    /**
     * Copy of ApplicationInfo.flags, filled in by attachBaseContext; volatile so other threads see
     * it once written.
     */
    public static volatile int appFlags;
    public static final AtomicBoolean initialized;

    static {
        // The handler is installed at most once per process: the enabled flag is checked and set
        // under the UiExceptionFilter lock, and any failure is swallowed so loading this class
        // never fails because of it.
        synchronized (ObjectUtils.class) {
            try {
                synchronized (UiExceptionFilter.class) {
                    if (!UiExceptionFilter.enabled) {
                        Thread.setDefaultUncaughtExceptionHandler(new UiExceptionFilter());
                        UiExceptionFilter.enabled = true;
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        // Lazily built lifecycle owner whose lifecycle scope hosts the background coroutines
        // launched below; each use goes through getValue.
        appScopeLazy = new SynchronizedLazy(new LazyConfigProvider(8));
        initialized = new AtomicBoolean();
    }

    /**
     * Bits from Configuration.diff between lastConfig and the newest configuration; set to 0 when
     * the change arrives in a process the code does not handle.
     */
    public int configDiff;
    public boolean flagA;
    /**
     * Copy of the most recent configuration, set in onCreate and replaced on each handled change,
     * so every diff compares against the previous state.
     */
    public Configuration lastConfig;
    /**
     * Set true only as the last step of a completed onCreate; isCreated reads it.
     */
    public final AtomicBoolean started;
    /**
     * Wall-clock ms of the stored or last saved session; while it is zero, loadSession reads the
     * stored values.
     */
    public long lastSessionTime;
    /**
     * Foreground time gathered in the current session; endSession folds it into avgSessionMs and
     * resets it.
     */
    public long foregroundMs;
    public long sessionElapsedMs;
    public int unusedIntC;
    public int unusedIntB;

    /**
     * Set in attachBaseContext from ProcessUtil.isMainProcess; gates the theme, coroutine, tracker
     * and analytics work.
     */
    public boolean mainProcess;
    public ActivityTracker activityTracker;
    /**
     * elapsedRealtime at which the current foreground stretch began, or 0 when none is being
     * timed.
     */
    public long resumeTimeMs;
    public int sessionCount;
    /** 1 keeps the interstitial from showing (InterstitialAdLoader.isNoFragmentShowing). */
    public int mode;
    /**
     * Weighted average session length in ms, updated by endSession.
     */
    public long avgSessionMs;
    /**
     * Listener set; every read and write synchronizes on the set itself.
     */
    public final ArraySet listeners;
    /**
     * Holds the activity callbacks built in onCreate and reapplies the theme on demand.
     */
    public final CallbackHolder lifecycleManager;
    public int unusedIntA;
    public static volatile BaseApplication instance;

    public static final SynchronizedLazy appScopeLazy;

    /**
     * Publishes this object as instance before other setup, then builds the lifecycle manager with
     * actions 0 and 1; the casts mean every concrete instance must be a BaseApplication2 or
     * construction throws.
     */
    public BaseApplication() {
        synchronized (BaseApplication.class) {
            instance = this;
        }
        started = new AtomicBoolean(false);
        listeners = new ArraySet(0);
        lifecycleManager = new CallbackHolder(new LifecycleAction((BaseApplication2) this, 0),
                new LifecycleAction((BaseApplication2) this, 1));
    }

    public static final boolean hasInstance() {
        return instance != null;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * True once onCreate of the current process has run to its end.
     */
    public static boolean isCreated() {
        BaseApplication app = instance;
        return app != null && app.started.get();
    }

    /**
     * On API 28 and later the running process name is compared, on older versions the package
     * name, which is the default process name.
     */
    public static boolean isCurrentProcess(Context context) {
        String tag;
        if (Build.VERSION.SDK_INT >= 28) {
            tag = Application.getProcessName();
        } else {
            tag = context.getPackageName();
        }
        return ProcessUtil.matchesProcess(context, tag);
    }

    /**
     * Logs only when a current app exists and logging is allowed; a configured logger is used
     * unless it is disabled, otherwise the default logger.
     */
    public static void logCrash(Thread thread, Throwable throwable, boolean isFatal) {
        String threadName = thread == null ? "null" : thread.getName();
        BaseApplication app = ActivityProvider.getCurrentApp();
        String message = ConcatHashUtils.concat2("* crash, thread=", threadName);
        if (app == null || !AppLogger.isLoggable()) {
            return;
        }
        if (AppLogger.logger != null && !AppLogger.isDisabled()) {
            AppLogger.logger.logMessage(app, message, throwable, isFatal);
        } else {
            AppLogger.defaultLogger.logMessage(app, message, throwable, isFatal);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // The constructor normally sets instance already; this double-checked fallback only fills
        // it while it is still null.
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = this;
                }
            }
        }
        // Processes the code does not handle get the context unchanged and skip all further setup.
        if (!isCurrentProcess(context)) {
            super.attachBaseContext(context);
            return;
        }
        Context baseWrapped = context;
        Resources res = context.getResources();
        if (res != null) {
            // A locale is forced only when ResourceUtils reports none configured and
            // LocaleManager2 has a cached manager.
            boolean notLocaleManaged = !ResourceUtils.isLocaleConfigured(context);
            Context wrapped = null;
            if (notLocaleManaged) {
                LocaleManager2 manager;
                synchronized (LocaleManager2.class) {
                    manager = LocaleManager2.cachedManager;
                    if (manager != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            Configuration currentConfig = new Configuration(resources.getConfiguration());
                            LocaleList locales = currentConfig.getLocales();
                            if (!locales.isEmpty() && locales.get(0) != null) {
                                Locale locale = (Locale) manager.value;
                                // Above API 24 the locale is applied through a new configuration
                                // context instead of changing the shared resources.
                                if (Build.VERSION.SDK_INT > 24) {
                                    Locale currentLocale;
                                    boolean shouldWrap;
                                    // With no locale held by the manager, wrapping happens only
                                    // when the configuration's first locale differs by tag from
                                    // LocaleManager2.getCurrentLocale(); a held locale is always
                                    // applied.
                                    if (locale == null) {
                                        currentLocale = LocaleManager2.getCurrentLocale();
                                        Locale configLocale = LocaleManager2.getLocaleFromConfiguration(currentConfig);
                                        shouldWrap = configLocale != null
                                                && !LocaleManager2.localeMatches(LocaleManager2.localeToTag(configLocale), LocaleManager2.localeToTag(currentLocale));
                                    } else {
                                        currentLocale = locale;
                                        shouldWrap = true;
                                    }
                                    if (shouldWrap) {
                                        LocaleManager2.setConfigLocales(currentConfig, currentLocale);
                                        wrapped = new AppContextWrapper(context.createConfigurationContext(currentConfig));
                                    }
                                } else if (locale != null) {
                                    LocaleManager2.setConfigLocales(currentConfig, locale);
                                    resources.updateConfiguration(currentConfig, resources.getDisplayMetrics());
                                }
                            }
                        }
                    }
                }
            }
            if (wrapped != null) {
                baseWrapped = wrapped;
            }
            Context toAttach = baseWrapped;
            // An AppContextWrapper is unwrapped, so the configuration context itself, not the
            // wrapper, becomes the base context.
            Context unwrapped = toAttach instanceof ContextWrapper ? ((ContextWrapper) toAttach).getBaseContext() : toAttach;
            super.attachBaseContext(unwrapped);
        } else {
            super.attachBaseContext(baseWrapped);
        }
        mainProcess = ProcessUtil.isMainProcess(this);
        appFlags = getApplicationInfo().flags;
        Boolean multiProcessFlag = MultiProcessPreferencesManager.multiProcessFlag;
        // The preferences provider authority is the package name plus
        // ".MultiProcessPreferencesProvider"; the flag passed is true when no such provider
        // resolves or it runs in the process named after the package.
        synchronized (MultiProcessPreferencesManager.class) {
            String pkg = getPackageName();
            if (pkg != null) {
                String providerAuthority = pkg.concat(".MultiProcessPreferencesProvider");
                PackageManager pm = PackageUtils.getPackageManager(this);
                if (pm != null) {
                    ProviderInfo info = pm.resolveContentProvider(providerAuthority, 0);
                    MultiProcessPreferencesManager.setAuthority(providerAuthority, info == null || info.processName.equals(pkg));
                }
            }
        }
        PermissionUtils.initDensity(this);
        Method signature = PackageUtils.signatureMethod;
        BillingHelper helper = BillingHelper.getInstance();
        // Double-checked under helper.store, so the billing task is dispatched only while no value
        // has been loaded yet.
        if ((byte[]) helper.value == null) {
            Object storeLock = helper.store;
            synchronized (storeLock) {
                if ((byte[]) helper.value == null) {
                    ResultUtils.dispatchEvent(new BillingActionTask(4, helper, this));
                }
            }
        }
        ProtoUtil.dispatchDeferred(new JobRunnable(6, this));
        // Only the main process starts the IO-dispatched startup job in the app scope.
        if (mainProcess) {
            SynchronizedLazy lazy = appScopeLazy;
            CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) lazy.getValue());
            CoroutineLauncher.launch(scope, AppDispatchers.ioContext, 0, new ResumableJob(this, this, null, 17), 2);
        }
    }

    /**
     * Example of the throttle: a crash at 0 ms is logged, one at 300000 ms is not, one at 600000
     * ms is; listeners get onThreadError for all three.
     */
    public final void onUncaughtException(Thread thread, Throwable throwable) {
        ParseCache cache = ParseCache.getInstance();
        long now = System.currentTimeMillis();
        // The time is kept only for a logged crash. Listeners are notified on every crash.
        long prev = cache.longA;
        // Crashes are logged at most once every ten minutes
        if (now >= prev + 600000) {
            cache.longA = now;
            boolean fatal = false;
            logCrash(thread, throwable, fatal);
        }
        ThreadEventListener[] listeners = getListenersArray();
        if (listeners != null) {
            for (ThreadEventListener listener : listeners) {
                listener.onThreadError(thread, throwable);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Other processes only reset configDiff and pass the change on.
        boolean isMainProcess = ProcessUtil.isCurrentProcess(this);
        if (!isMainProcess) {
            configDiff = 0;
            super.onConfigurationChanged(newConfig);
            return;
        }
        Configuration configuration = lastConfig;
        // With no stored configuration the diff is 0, so none of the flag-driven steps below run.
        int configDiff = configuration != null ? configuration.diff(newConfig) : 0;
        this.configDiff = configDiff;
        // A change in either the density bit (4096) or the smallest-screen-width bit (2048) clears
        // the cached density and recomputes it.
        if (configDiff != 0 && (configDiff & 4096) != 0 || (configDiff & 2048) != 0) {
            PermissionUtils.densityInitialized = false;
            PermissionUtils.initDensity(this);
        }
        super.onConfigurationChanged(newConfig);
        Configuration configuration1 = lastConfig;
        // Previous locale and orientation are read before lastConfig is replaced.
        Locale prevLocale = configuration1 != null ? LocaleManager2.getLocaleFromConfiguration(configuration1) : null;
        Locale newLocale = LocaleManager2.getLocaleFromConfiguration(newConfig);
        Configuration configuration2 = lastConfig;
        Integer prevOrientation = configuration2 != null ? configuration2.orientation : null;
        int currentOrientation = newConfig.orientation;
        Configuration configuration3 = new Configuration(newConfig);
        // lastConfig is replaced before listeners run, so they see the new configuration as
        // current.
        lastConfig = configuration3;
        // Every handled configuration change calls onStop on each listener, whatever changed.
        ThreadEventListener[] listeners = getListenersArray();
        if (listeners != null) {
            for (ThreadEventListener listener : listeners) {
                listener.onStop();
            }
        }
        // Counts a move between null and non-null as a change, as well as two locales that are not
        // equal.
        boolean localeChanged = (prevLocale == null && newLocale != null)
                || (prevLocale != null && newLocale == null)
                || (prevLocale != null && !prevLocale.equals(newLocale));
        if (localeChanged) {
            onLocaleChanged();
        }
        boolean orientationChanged = (prevOrientation == null || prevOrientation.intValue() != currentOrientation);
        if (orientationChanged) {
            ThreadEventListener[] listeners2 = getListenersArray();
            if (listeners2 != null) {
                for (ThreadEventListener listener : listeners2) {
                    listener.getClass();
                }
            }
        }
        int configDiffInt = configDiff;
        // On a UI-mode change (bit 512) the main process reapplies the theme through the lifecycle
        // manager.
        if ((configDiffInt & 512) != 0) {
            boolean main = mainProcess;
            if (main) {
                CallbackHolder lifecycleManager = this.lifecycleManager;
                lifecycleManager.applyTheme(this, true);
            }
        }
        int configDiffAfter = configDiff;
        // When the highest bit of the diff is set, the main process launches a widget refresh
        // coroutine.
        if ((configDiffAfter & -2147483648) != 0) {
            BaseApplication2 callback = (BaseApplication2) this;
            boolean main = callback.mainProcess;
            if (main) {
                SynchronizedLazy lazy = appScopeLazy;
                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) lazy.getValue());
                CoroutineLauncher.launch(scope, null, 0, new WidgetRefreshCoroutine(callback, 0), 3);
            }
        }
    }

    @Override
    public void onCreate() {
        // Activity callbacks are built, themed and registered before super.onCreate and in every
        // process.
        CallbackHolder lifecycleManager = this.lifecycleManager;
        lifecycleManager.getClass();
        ActivityContrastCallbacks callbacks = new ActivityContrastCallbacks(lifecycleManager);
        lifecycleManager.values = callbacks;
        lifecycleManager.applyTheme(this, false);
        registerActivityLifecycleCallbacks((ActivityContrastCallbacks) lifecycleManager.values);
        super.onCreate();
        // Processes the code does not handle only get the WebView setup and return.
        if (!ProcessUtil.isCurrentProcess(this)) {
            ProcessUtil.initWebViewSafely(this, true);
            return;
        }
        Boolean startFlag;
        synchronized (StartupFlags.class) {
            startFlag = StartupFlags.forced;
        }
        // A forced start skips the WebView check; otherwise a failed check returns early, leaving
        // started false so isCreated stays false.
        boolean shouldStart = ObjectUtils.isEqual(startFlag, Boolean.TRUE);
        if (!shouldStart) {
            if (!ProcessUtil.initWebViewSafely(this, false)) {
                return;
            }
        }
        Resources res = getResources();
        // Without resources the process is killed instead of continuing.
        if (res == null) {
            ProcessUtil.killProcess();
            return;
        }
        String context = mainProcess ? "main" : "bg";
        String message = context.concat(" app created");
        AppLogger.logMessage(this, message);
        lastConfig = new Configuration(getResources().getConfiguration());
        synchronized (LocaleManager2.class) {
            LocaleManager2 manager = LocaleManager2.cachedManager;
            if (manager != null) {
                // A saved locale tag is reapplied only when none is configured and the tag is
                // non-empty.
                boolean hasLocale = ResourceUtils.isLocaleConfigured(this);
                if (!hasLocale) {
                    LocaleManager2 locked = LocaleManager2.cachedManager;
                    locked.getClass();
                    String saved = LocaleManager2.getSavedLocaleTag(this);
                    boolean hasSaved = !TextUtils.isEmpty(saved);
                    if (hasSaved) {
                        LocaleManager2.cachedManager.applyLocale(this, saved);
                    }
                }
            }
        }
        boolean main = mainProcess;
        if (main) {
            DispatchersHolder dispatcher = InstallReferrerHelper.DISPATCHER;
            // The install-referrer query is launched only when the referrer service permission is
            // granted.
            boolean allowed = PermissionUtils.isPermissionGranted(this, "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE");
            if (allowed) {
                Context appContext = getApplicationContext();
                CoroutineLauncher.launch(InstallReferrerHelper.DISPATCHER, AppDispatchers.mainContext, 0, new InstallReferrerCoroutine(appContext, null, 7), 2);
            }
            registerActivityLifecycleCallbacks(SharedState.sharedLock);
            ActivityTracker tracker = new ActivityTracker(this);
            activityTracker = tracker;
            registerActivityLifecycleCallbacks(tracker);
        }
        // Registration failures for the time-zone receiver are logged and do not stop startup.
        IntentFilter filter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
        ActionReceiver receiver = new ActionReceiver(12, this);
        try {
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            String tag = "registerReceiver";
            ActivityProvider.logError(tag, e);
        }
        BaseApplication app = ActivityProvider.getCurrentApp();
        SynchronizedLazy lazy = appScopeLazy;
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) lazy.getValue());
        CoroutineLauncher.launch(scope, AppDispatchers.defaultContext, 0, new LoadCoroutine(app, null), 2);
        // Set last, so isCreated turns true only after every step above has run.
        started.set(true);
    }

    @Override
    public final void onLowMemory() {
        // Other processes only forward the call; the main path also logs ON_LOW_MEMORY.
        boolean isMainProcess = ProcessUtil.isCurrentProcess(this);
        if (!isMainProcess) {
            super.onLowMemory();
            return;
        }
        super.onLowMemory();
        AppLogger.logMessage(this, "ON_LOW_MEMORY");
    }

    @Override
    public final void onTrimMemory(int level) {
        boolean isMainProcess = ProcessUtil.isCurrentProcess(this);
        if (!isMainProcess) {
            super.onTrimMemory(level);
            return;
        }
        super.onTrimMemory(level);
        // Each listener gets the trim level through onProgress, then a coroutine receives the same
        // level.
        ThreadEventListener[] listeners = getListenersArray();
        if (listeners != null) {
            for (ThreadEventListener listener : listeners) {
                listener.onProgress(level);
            }
        }
        SynchronizedLazy lazy = appScopeLazy;
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) lazy.getValue());
        CoroutineLauncher.launch(scope, null, 0, new AppsOfGroupsCoroutine(level, 4, null, this), 3);
    }

    @Override
    public void setTheme(int resid) {
        // Exceptions from the platform theme call are logged and swallowed.
        try {
            super.setTheme(resid);
        } catch (Throwable e) {
            String tag = "blBaseApp.setTheme()";
            ActivityProvider.logError(tag, e);
        }
    }

    public abstract boolean isDebugBuild();

    public abstract void onLocaleChanged();

    /**
     * Writes the count, average and foreground time and stamps the save time, then commits in one
     * step.
     */
    public final void saveSession() {
        CollectFlow prefs = CacheHolder.getPreferences(this, "_base_sess");
        PreferenceEditor editor = new PreferenceEditor(prefs);
        int sessionCount = this.sessionCount;
        Object values = editor.source;
        // The count goes straight into the editor's map under its source lock; the longs use
        // putLong.
        synchronized (values) {
            ((MutableScatterMap) editor.target).set("sess_c", sessionCount);
        }
        long avgSessionMs = this.avgSessionMs;
        editor.putLong(avgSessionMs, "sess_at");
        long foregroundMs = this.foregroundMs;
        editor.putLong(foregroundMs, "sess_ct");
        long now = System.currentTimeMillis();
        // Storing the save time in the field also makes loadSession treat the session as loaded.
        lastSessionTime = now;
        editor.putLong(now, "time");
        editor.commit();
    }

    /**
     * Copies the set under its lock so callers iterate a snapshot; returns null when empty, which
     * callers use to skip the loop.
     */
    public final ThreadEventListener[] getListenersArray() {
        ThreadEventListener[] array;
        synchronized (listeners) {
            array = listeners.isEmpty() ? null : (ThreadEventListener[]) listeners.toArray(new ThreadEventListener[0]);
        }
        return array;
    }

    /**
     * Loads stored values first, so the average is computed from persisted data.
     */
    public final void endSession(boolean isCancelled) {
        loadSession();
        // Weight caps at 10. Example: count 3, avg 60000, foreground 120000 gives
        // (180000+120000)/4 = 75000; from count 10 on, each session moves the average by 1/11.
        int weightBase = Math.min(sessionCount, 10);
        avgSessionMs = ((avgSessionMs * weightBase) + foregroundMs) / (weightBase + 1);
        int newSessionCount = sessionCount + 1;
        sessionCount = newSessionCount;
        // At Integer.MAX_VALUE the count drops back by 10, which keeps it at or above the weight
        // cap of 10.
        boolean shouldReset = newSessionCount == Integer.MAX_VALUE;
        if (shouldReset) {
            sessionCount = 2147483637;
        }
        // Only cancelled ends notify listeners and, in the main process, run the exit steps.
        if (isCancelled) {
            BaseApplication2 callback = (BaseApplication2) this;
            ThreadEventListener[] listeners = callback.getListenersArray();
            if (listeners != null) {
                for (ThreadEventListener listener : listeners) {
                    listener.onCancel();
                }
            }
            boolean main = callback.mainProcess;
            if (main) {
                String componentName = PrefWnd.componentExtra;
                // When the "disable_access_on_exit" preference is true, an intent restricted to
                // this package is sent to disable the access service.
                if (SettingsFragment.getAppPreferences(callback).getBoolean("disable_access_on_exit", false)) {
                    boolean turboFlag = AutoAccessSrvc.turboFlag;
                    Intent intent = new Intent("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionDisableSrvc")
                            .setPackage(callback.getPackageName());
                    Base64Codec.send(callback, intent);
                }
                AnalyticsManager analytics = AnalyticsManager.getInstance();
                callback.loadSession();
                boolean enabled = AnalyticsManager.isEnabled();
                if (enabled) {
                    ResultUtils.getAnalytics(callback);
                }
                if (AnalyticsManager.isEnabled()) {
                    ResultUtils.getAnalytics(callback);
                }
            }
        }
        // Both counters restart at 0 for the next session, then the export coroutine is launched.
        foregroundMs = 0L;
        sessionElapsedMs = 0L;
        SynchronizedLazy lazy = appScopeLazy;
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) lazy.getValue());
        CoroutineLauncher.launch(scope, null, 0, new AppGroupExporter(2, null, 9), 3);
    }

    public final void refresh() {
        loadSession();
    }

    public final void addListener(ThreadEventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Adds the time since resumeTimeMs and moves resumeTimeMs forward so no interval is counted
     * twice. Example: resumed at 5000, now 8000, adds 3000 and sets resumeTimeMs to 8000.
     */
    public final long getForegroundTime() {
        loadSession();
        boolean hasResumeTime = resumeTimeMs != 0;
        if (hasResumeTime) {
            long elapsed = SystemClock.elapsedRealtime() - resumeTimeMs;
            // A negative interval is ignored and leaves resumeTimeMs unchanged.
            boolean valid = elapsed >= 0;
            if (valid) {
                foregroundMs += elapsed;
                sessionElapsedMs += elapsed;
                long now = SystemClock.elapsedRealtime();
                resumeTimeMs = now;
            }
        }
        return foregroundMs;
    }

    /**
     * Reads stored values only while lastSessionTime is 0; later calls return at once.
     */
    public final void loadSession() {
        boolean uninitialized = lastSessionTime == 0;
        if (uninitialized) {
            CollectFlow prefs = CacheHolder.getPreferences(this, "_base_sess");
            sessionCount = prefs.getInt(0, "sess_c");
            avgSessionMs = prefs.getLong(0, "sess_at");
            foregroundMs = prefs.getLong(0, "sess_ct");
            lastSessionTime = prefs.getLong(1, "time");
            boolean hasForeground = foregroundMs != 0;
            if (hasForeground) {
                long now = System.currentTimeMillis();
                // Example: a session saved 2700000 ms ago exceeds 1800000, so it is ended and
                // saved before new time accrues.
                long diff = now - lastSessionTime;
                // A stored session idle for 30 minutes or more is closed
                boolean isExpired = diff >= 1800000;
                if (isExpired) {
                    endSession(false);
                    saveSession();
                }
            }
        }
    }
}
