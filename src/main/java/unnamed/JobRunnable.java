/*
 * Runnable that performs one of several start-up and background jobs, chosen by the id given at
 * construction. The jobs clear shared constants, log an app event, show a foreground toast, start
 * size and cache checks, refresh changed packages, and record version changes. Other jobs read or
 * append stored preference values. Jobs 1 and 2 swallow every Throwable, so their failures are
 * silent. The default job appends a timestamp to a capped list in shared preferences.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobRunnable extends AbstractFieldSet {
    public final int id;

    public JobRunnable(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        // Ids 0 to 6 each select a job; any other id, including negative ones, runs the timestamp
        // job in the default branch.
        switch (id) {
            case 0:
                SharedConstants sharedConstants = SharedConstants.shared;
                sharedConstants.clear();
                break;
            case 1:
                try {
                    BaseApplication instance1 = BaseApplication.instance;
                    ActivityProvider.get().logEvent(new AppEvent(0));
                    // The flag is only set after logEvent returns, so if logging throws,
                    // initialized stays unchanged.
                    BaseApplication.initialized.set(true);
                } catch (Throwable ignored) {
                }
                break;
            case 2:
                try {
                    BaseApplication instance2 = BaseApplication.instance;
                    BaseApplication app = ActivityProvider.get();
                    // Nothing is shown while the keyguard is locked.
                    if (MiscHelpers.isKeyguardLocked2(app)) {
                        return;
                    }

                    try {
                        ActivityManager am = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
                        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
                        if ((procs == null) || (procs.size() == 0)) {
                            return;
                        }

                        int pid = android.os.Process.myPid();
                        ActivityManager.RunningAppProcessInfo own = null;
                        // Finds this process's entry by pid; if it is missing the job returns
                        // without a toast.
                        for (ActivityManager.RunningAppProcessInfo p : procs) {
                            if (p.pid == pid) {
                                own = p;
                                break;
                            }
                        }
                        // Toast only while this process is in the foreground.
                        if ((own == null) || (own.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                            return;
                        }
                    } catch (Exception ignored) {
                        return;
                    }
                    AtomicInteger value = SdkInfo.minSdkCache;
                    // The message is the fmt_sd_card_manage string formatted with the app's own
                    // label from its ApplicationInfo.
                    Toast.makeText(app, app.getString(R.string.fmt_sd_card_manage, app.getApplicationInfo().loadLabel(PackageUtils.getPackageManager(app)).toString()), Toast.LENGTH_LONG).show();
                } catch (Throwable ignored) {
                }
                break;
            case 3:
                Random rand_instance = BaseApplication2.random;
                BaseApplication2 context_instance = NetworkUtils.getInstance();
                AppSizeCalc.startCalc(context_instance, false, false);
                // MessageHandler.active makes the cache check launch only once, however many times
                // this job runs; the size calculation above starts on every run.
                if (!MessageHandler.active) {
                    MessageHandler.active = true;
                    CacheCheckerWorker.launchCheck(context_instance);
                }
                if (DeviceCompatUtils.isAndroid10OrLater()) {
                    DispatchersHolder scope = DispatchersHolder.INSTANCE;
                    if (DeviceCompatUtils.isAndroid10OrLater()) {
                        String extra = PrefWnd.componentExtra;
                        // The size-history refresh is on unless the "size_hist_enable" preference
                        // has been set to false, and it only runs on Android 10 and later.
                        if (SettingsFragment.getAppPreferences(context_instance).getBoolean("size_hist_enable", true)) {
                            CoroutineLauncher.launch(scope, AppDispatchers.defaultContext, 0, new AddDataRefreshCoroutine(2000L, context_instance), 2);
                        }
                    }
                }
                break;
            case 4:
                Random rand_instance2 = BaseApplication2.random;
                BaseApplication2 context_instance2 = NetworkUtils.getInstance();
                // Holding the AppUtils2 class lock keeps two package-change updates started
                // through this job from running at the same time.
                synchronized (AppUtils2.class) {
                    PackageChangeTracker sharedInstance = SharedInstance.instance;
                    sharedInstance.updateChangedPackages(context_instance2, new TaggedHandler(14, context_instance2));
                }
                break;
            case 5:
                BaseApplication instance5 = BaseApplication.instance;
                Context ctx3 = ActivityProvider.get();
                String pkgName = ctx3.getPackageName();
                PackageManager pkgMgr = PackageUtils.getPackageManager(ctx3);
                PackageInfo pkgInfo = PackageUtils.getPackageInfoSafe(pkgMgr, pkgName, PackageUtils.highBitFlag);
                long curVerCode = 0L;
                // A missing PackageInfo gives a current version code of 0.
                if (pkgInfo != null) {
                    curVerCode = PackageInfoUtils.getVersionCode(pkgInfo);
                }
                ScopedEntry scopedPrefs = DefaultPool.pool.getOrCreateEntry("_Analytics");
                long lastVerCode = scopedPrefs.getLong("lvc2");
                // When "lvc2" reads 0, the int stored under "lvc" is used instead; for example
                // lvc2 0 and lvc 41 give a last code of 41.
                if (lastVerCode == 0) {
                    lastVerCode = (long) scopedPrefs.getInt(0, "lvc");
                }
                // Last code 41 and current 42 differ, so 42 is written to "lvc2", putNull2 is
                // applied to "lvc", and the launch is tracked. On the next run both are 42 and
                // nothing happens. A current code of 0 against a stored 0 is never tracked.
                if (lastVerCode != curVerCode) {
                    PreferenceEditor prefsEditor = new PreferenceEditor(scopedPrefs);
                    prefsEditor.putLong(curVerCode, "lvc2");
                    prefsEditor.putNull2("lvc");
                    prefsEditor.commitAsync(true);

                    PackageUtils.getBuildTag(ctx3);
                    AnalyticsManager.trackLaunch(ctx3);
                }
                break;

            case 6:
                // The value read is discarded, so this job has only whatever effects the entry
                // lookup and the read have.
                DefaultPool.pool.getOrCreateEntry("1").getLong("t");
                break;

            default:
                AppStatsTracker consumer = Defaults.DEFAULT_CONSUMER;
                long now = System.currentTimeMillis();
                // The consumer's lock is held for the whole read-modify-write, so two concurrent
                // runs of this job each add their timestamp.
                synchronized (consumer) {
                    ScopedEntry primary = (ScopedEntry) consumer.primary;
                    if (primary == null) {
                        // This break leaves the switch and releases the lock, so nothing is
                        // recorded when no primary entry exists.
                        break;
                    }

                    ArrayList beats = new ArrayList();
                    primary.getLongList("ihb", beats);
                    beats.add(now);
                    // Only one entry is dropped per run: 24 stored plus now makes 25, and the
                    // first entry is removed to get back to 24.
                    if (beats.size() > 24) {
                        beats.remove(0);
                    }
                    primary = (ScopedEntry) consumer.primary;
                    PreferenceEditor editor = new PreferenceEditor(primary);
                    editor.putCollection("ihb", beats);
                    editor.commitAsync(true);
                }
                break;
        }
    }

    /**
     * The second argument is ignored; the result is the same as JobRunnable(id).
     */
    public JobRunnable(int id, Object unused) {
        this.id = id;
    }
}
