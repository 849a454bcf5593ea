package unnamed;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The application of the app: its names, version, launcher window and the caches that all windows
 * share. MainApp sets appName, subtitle and description after this constructor has run.
 */
public abstract class BaseApplication2 extends BaseApplication {
    public static volatile BaseApplication2 instance;

    static {
        synchronized (LocaleManager2.class) {
            if (LocaleManager2.cachedManager == null) {
                LocaleManager2.cachedManager = new IntTask(0);
            }
        }
    }

    public String appName;
    public String subtitle;
    public String description;

    public int versionCode;
    public int limit;
    public int verCode;
    public String versionName;

    /**
     * The launcher window, the one that reads the sw extra. Every alias holds the same class.
     */
    public Class hostActivityClass;
    public Class mainActivity;
    public Class mainWndClass;
    public Class launchClass;
    public Class widgetClass;

    public final PackageSizeCache helper = new PackageSizeCache();
    public final PackageSizeCache sizeCache = helper;
    public final PackageSizeCache packageSizeCache = helper;

    public final LocaleManager2 localeManager = LocaleManager2.cachedManager;
    public final CallbackHolder themeManager = lifecycleManager;

    public ActivityRef resumedActivity;
    public int foregroundWndCount;
    public boolean useLongDelay;
    public boolean autoShowEnabled = true;

    public BaseApplication2() {
        synchronized (BaseApplication2.class) {
            instance = this;
        }
    }

    public static BaseApplication2 getInstance() {
        return instance;
    }

    public static BaseApplication2 get() {
        return instance;
    }

    public static BaseApplication2 getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        loadPackageInfo();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        useLongDelay = am != null && am.isLowRamDevice();
        super.onCreate();
        // the activity log's switch (HistoryWnd), as stored, in every process
        AppCrashHandler.setCollectionEnabled(AppPrefs.get(this).getBoolean("enable_app_log", true));
        if (mainProcess) {
            // billing and the ad-free state are set up once the application is created
            CoroutineLauncher.launch(AppScope.INSTANCE, AppDispatchers.mainContext, 0, new IgnoredListTask(this, this, AdsState.INSTANCE, null, 5), 2);
            // package changes are tracked from Android 8 on (a receiver while the app runs and the
            // periodic app-database update); below that the manifest's receiver gets them
            ProtoUtil.dispatchDeferred(new PackageReceiverTask(this, DeviceCompatUtils.isOreoOrLater()));
        }
    }

    /**
     * Reads the version and the launcher window from the package manager.
     */
    public final void loadPackageInfo() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Exception e) {
            versionCode = 0;
        }
        limit = versionCode;
        verCode = versionCode;
        Intent launch = pm.getLaunchIntentForPackage(getPackageName());
        ComponentName cn = launch != null ? launch.getComponent() : null;
        if (cn != null) {
            try {
                hostActivityClass = Class.forName(cn.getClassName(), false, getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
        mainActivity = hostActivityClass;
        mainWndClass = hostActivityClass;
        launchClass = hostActivityClass;
        widgetClass = hostActivityClass;
    }

    @Override
    public boolean isDebugBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The saved locale changed: the widgets show text of the old locale until refreshed.
     */
    @Override
    public void onLocaleChanged() {
        refreshWidgets(this, null);
    }

    public final void handleUncaughtException(Thread thread, Throwable throwable) {
        onUncaughtException(thread, throwable);
    }

    public final boolean isMainProcess() {
        return mainProcess;
    }

    public final boolean isInitialized2() {
        return started.get();
    }

    public final int getForegroundWindowCount() {
        return foregroundWndCount;
    }

    public final String getAppName() {
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public final String getAppTitle() {
        return getAppName();
    }

    public final String onEvent() {
        return getAppName();
    }

    /**
     * The app name, with " (PRO)" once the purchase is known.
     */
    public final String getDisplayName() {
        String name = getAppName();
        return isPremium() ? name + " (PRO)" : name;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getHeaderText() {
        return TextUtils.isEmpty(subtitle) ? getDisplayName() : getDisplayName() + "\n" + subtitle;
    }

    public final String getLocaleTag() {
        return LocaleManager2.getLocale(this).toLanguageTag();
    }

    public final boolean isPremium() {
        return AdsState.INSTANCE.purchased.get();
    }

    /** The paid features (the clear-cache widget among them) are open. */
    public final boolean isFeatureEnabled() {
        return isPremium();
    }

    public final boolean isHighlightAllowed() {
        return isPremium();
    }

    public final boolean shouldSkipConsent() {
        return isPremium();
    }

    public final boolean isReady() {
        return started.get();
    }

    public final void logEvent(AppEvent event) {
        AppLogger.log(this, event.toString());
    }

    /**
     * Asks every widget provider of the app to redraw its widgets. Finishes without suspending.
     */
    public static Object refreshWidgets(BaseApplication2 app, Continuation continuation) {
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        if (awm == null) {
            return Unit.INSTANCE;
        }
        Intent query = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers == null) {
            return Unit.INSTANCE;
        }
        for (ResolveInfo ri : receivers) {
            ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            int[] ids;
            try {
                ids = awm.getAppWidgetIds(cn);
            } catch (Exception e) {
                continue;
            }
            if (ids == null || ids.length == 0) {
                continue;
            }
            Intent it = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(cn);
            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            app.sendBroadcast(it);
        }
        return Unit.INSTANCE;
    }
}
