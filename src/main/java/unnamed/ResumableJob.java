/*
 * Runs a set of unrelated short coroutine bodies from one class, picked by the kind field: kinds 0
 * to 20 each have their own body, and any other kind runs a default body. A launcher calls invoke
 * with a scope and a continuation. invoke calls create to make a fresh copy that carries the same
 * kind and the two captured values, then runs that copy's invokeSuspend with UnitValue.
 * invokeSuspend switches on kind again, reads first and second with the casts that kind expects,
 * and returns a result or UnitValue. None of the bodies suspends, so each one finishes within a
 * single invokeSuspend call.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.activity.result.ActivityResult;
import androidx.collection.LruCache;
import androidx.collection.MutableLongObjectMap;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ResumableJob extends AbstractLambda implements SuspendInvoker {
    // selects which of the merged coroutine bodies this instance runs
    public final int kind;
    /**
     * The second captured value for the body. Its type depends on kind and is cast again in every
     * switch, so a constructor call with the wrong kind for its arguments fails with a
     * ClassCastException only when the body runs.
     */
    public final Object second;
    /**
     * The first captured value. It is not final because kind 20 fills it after construction with
     * the scope passed to create.
     */
    public Object first;

    /**
     * Builds kind 8, holding the billing client as first and the task holder as second.
     */
    public ResumableJob(BillingClientImpl adResponseUtils, MultiTaskHolder multiTaskHolder, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 8;
        DispatchersHolder dispatchersHolder = DispatchersHolder.INSTANCE;
        this.first = adResponseUtils;
        this.second = multiTaskHolder;
    }

    /**
     * Copies this instance for a new run by calling the constructor that matches kind with the
     * same captured values. Only kind 20 uses the obj argument: it stores the incoming scope in
     * first. Every other kind ignores obj.
     */
    @Override // unnamed.AbstractLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        int i = this.kind;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                return new ResumableJob((FragmentActivity) this.first, (ActivityComponents) obj2, continuation2, 0);
            case 1:
                return new ResumableJob((Drawable) this.first, (Canvas) obj2, continuation2, 1);
            case 2:
                return new ResumableJob((Context) this.first, (AppEntry) obj2, continuation2, 2);
            case 3:
                return new ResumableJob((KeyedValueIndex) this.first, continuation2, (UnaryFunction) obj2);
            case 4:
                return new ResumableJob((CacheViewModel) this.first, (ArrayList) obj2, continuation2, 4);
            case 5:
                return new ResumableJob((CacheViewModel) this.first, (List) obj2, continuation2, 5);
            case 6:
                return new ResumableJob((String) this.first, (BgBatchTaskerSrvc) obj2, continuation2, 6);
            case 7:
                return new ResumableJob((MultiTaskHolder) this.first, (BillingResult) obj2, continuation2, 7);
            case 8: {
                BillingClientImpl adResponseUtils = (BillingClientImpl) this.first;
                DispatchersHolder dispatchersHolder = DispatchersHolder.INSTANCE;
                return new ResumableJob(adResponseUtils, (MultiTaskHolder) obj2, continuation2);
            }
            case 9:
                return new ResumableJob((ActivityResult) this.first, (AdBannerController) obj2, continuation2, 9);
            case 10:
                return new ResumableJob((Context) this.first, (DefaultBaseTask) obj2, continuation2, 10);
            case 11:
                return new ResumableJob((List) this.first, (AppFilterHost) obj2, continuation2, 11);
            case 12:
                return new ResumableJob((PackageSizeCollector) this.first, (String) obj2, continuation2, 12);
            case 13:
                return new ResumableJob((String) this.first, (Context) obj2, continuation2, 13);
            case 14:
                return new ResumableJob((ActivityEventSubscriber) this.first, (Menu) obj2, continuation2, 14);
            case 15:
                return new ResumableJob((AppStatsTracker) this.first, (LoadAdError) obj2, continuation2, 15);
            case 16:
                return new ResumableJob((AppStatsTracker) this.first, (AppOpenAd) obj2, continuation2, 16);
            case 17:
                return new ResumableJob((BaseApplication) this.first, (BaseApplication) obj2, continuation2, 17);
            case 18:
                return new ResumableJob((ReferrerHolder) this.first, (Context) obj2, continuation2, 18);
            case 19:
                return new ResumableJob((TriFunction) this.first, (int[]) obj2, continuation2, 19);
            case 20: {
                // The kind-20 constructor sets only second, so first has to be assigned here,
                // before invokeSuspend runs. Case 20 of invokeSuspend reads the scope from first.
                ResumableJob resumableJob2 = new ResumableJob((TaskWaitFragment) obj2, continuation2);
                resumableJob2.first = obj;
                return resumableJob2;
            }
            default:
                // Every kind not listed above, including 21, is rebuilt as kind 21.
                return new ResumableJob((ResultSupplier) this.first, (ResultSupplier) obj2, continuation2, 21);
        }
    }

    /**
     * Always runs a fresh copy made by create, never this instance. Kinds 2, 3, 5, 10, 11 and 13
     * return what their body produced. All other kinds discard the body's value and return
     * UnitValue.
     */
    @Override // unnamed.SuspendInvoker
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope taskScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        switch (i) {
            case 0:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 2:
                return ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
            case 3:
                return ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
            case 4:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 5:
                return ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
            case 6:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 7:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 8:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 9:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 10:
                return ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
            case 11:
                return ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
            case 12:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 13:
                return ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
            case 14:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 15:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 16:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 17:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 18:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 19:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            case 20:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((ResumableJob) create(taskScope, continuation2)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    /**
     * Each body passes the resume value to ResultUtils.unwrapFailure before doing its work. It
     * then uses first and second in the roles that kind gives them.
     */
    @Override // unnamed.AbstractLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultUtils.unwrapFailure(obj);
                ((ActivityComponents) this.second).helper.start();
                return UnitValue.INSTANCE;
            case 1: {
                ResultUtils.unwrapFailure(obj);
                Drawable drawable = (Drawable) this.first;
                Canvas canvas = (Canvas) this.second;
                drawable.draw(canvas);
                // Detaches the canvas from its bitmap once the drawable has been drawn into it.
                canvas.setBitmap(null);
                return UnitValue.INSTANCE;
            }
            // Kind 2 returns, as a boxed Long in milliseconds, the foreground time of the package
            // in the AppEntry. The time is measured from SystemUtils.startOfDay(now) up to now.
            case 2: {
                ResultUtils.unwrapFailure(obj);
                Context context = (Context) this.first;
                String str = ((AppEntry) this.second).packageName;
                // Stays 0 when the usage-stats permission is missing or when no returned entry
                // matches the package.
                long j = 0L;
                if (AndroidUtils.hasUsageStatsPermission(context)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long startOfDay = SystemUtils.startOfDay(currentTimeMillis);
                    Iterator<UsageStats> it = context.getSystemService(UsageStatsManager.class)
                            .queryUsageStats(4, startOfDay, currentTimeMillis).iterator();
                    while (it.hasNext()) {
                        UsageStats usageStats = it.next();
                        if (str.equals(usageStats.getPackageName())) {
                            j = usageStats.getTotalTimeInForeground();
                            // Only the first entry with a matching package name counts, even if
                            // the query returns more than one entry for that package.
                            break;
                        }
                    }
                }
                return new Long(j);
            }
            // Kind 3 keeps, in their original order, the keys whose function value is above zero,
            // then sorts them with a comparator built from the same function. For example, values
            // a=5, b=0, c=2 keep a and c, and the comparator then decides their order. The key
            // list in first is not changed.
            case 3: {
                UnaryFunction packageValueFunction = (UnaryFunction) this.second;
                ResultUtils.unwrapFailure(obj);
                List list = ((KeyedValueIndex) this.first).keys;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list) {
                    if (((Number) ((UnaryFunction) packageValueFunction).invoke(((AppPackage) obj2).pkgName)).longValue() > 0) {
                        arrayList.add(obj2);
                    }
                }
                SortComparator2 sortComparator2 = new SortComparator2(0, new PairFunction(0, packageValueFunction));
                SortUtils.sortList(arrayList, sortComparator2);
                return arrayList;
            }
            case 4: {
                ResultUtils.unwrapFailure(obj);
                // Kind 4 rebuilds the group map from the list: it clears the map, then maps each
                // group by its groupId. When two groups share an id, the later one replaces the
                // earlier.
                MutableLongObjectMap groupsById = ((CacheViewModel) this.first).groupsById;
                ArrayList arrayList2 = (ArrayList) this.second;
                groupsById.clear();
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    AppGroup appGroup = (AppGroup) it2.next();
                    groupsById.put(appGroup.groupId, appGroup);
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                ResultUtils.unwrapFailure(obj);
                // Kind 5 replaces the contents of the model's pendingIds in place with the given
                // ids. It returns the model's own list, not a copy, so later changes to that list
                // affect the returned value.
                ArrayList arrayList3 = ((CacheViewModel) this.first).pendingIds;
                List list2 = (List) this.second;
                arrayList3.clear();
                arrayList3.addAll((Collection) list2);
                return arrayList3;
            }
            case 6: {
                ResultUtils.unwrapFailure(obj);
                BgBatchTaskerWnd.Companion companion = BgBatchTaskerWnd.Companion;
                String str2 = (String) this.first;
                // Kind 6 posts the label held in first on the event bus. The object in second is
                // not used.
                SafeEventBus.instance.post(new LabelHolder(str2));
                return UnitValue.INSTANCE;
            }
            case 7:
                ResultUtils.unwrapFailure(obj);
                ((MultiTaskHolder) this.first).setListener((BillingResult) this.second);
                return UnitValue.INSTANCE;
            // Kind 8 starts the billing connection and passes a listener that wraps the task
            // holder, so connection results go to that holder.
            case 8: {
                ResultUtils.unwrapFailure(obj);
                BillingClientImpl adResponseUtils = (BillingClientImpl) this.first;
                DispatchersHolder dispatchersHolder = DispatchersHolder.INSTANCE;
                MultiTaskHolder multiTaskHolder = (MultiTaskHolder) this.second;
                adResponseUtils.startConnection(new TaskHolderEvent(multiTaskHolder));
                return UnitValue.INSTANCE;
            }
            case 9: {
                // The handler is read before the result is checked, so a handler of the wrong type
                // fails even when the result code would not call it.
                UnaryFunction unaryFunction = (UnaryFunction) ((AdBannerController) this.second).handler;
                ResultUtils.unwrapFailure(obj);
                int resultCode = ((ActivityResult) this.first).getResultCode();
                // Result code -1 calls the handler with true and 0 calls it with false. Any other
                // code leaves the handler uncalled.
                if (resultCode == -1) {
                    unaryFunction.invoke(true);
                } else if (resultCode == 0) {
                    unaryFunction.invoke(false);
                }
                return UnitValue.INSTANCE;
            }
            // Kind 10 exports the ignored-package list as a CSV file in the "_ClearCacheIgnored_"
            // backup directory. It returns that directory, or null if the directory could not be
            // created.
            case 10: {
                ResultUtils.unwrapFailure(obj);
                Context context2 = (Context) this.first;
                AppUtils3.clearLog();
                DocumentNode newDetailRow = AppUtils3.createBackupDir(context2, "_ClearCacheIgnored_", false);
                if (newDetailRow == null) {
                    return null;
                }
                Collection collection = IgnoredAppsManager.copyIgnored();
                if (collection == null) {
                    // A null ignored set is treated as empty, so the file is still written with
                    // its header rows and no package rows.
                    collection = Collections.EMPTY_LIST;
                }
                try {
                    AppUtils3.clearLog();
                    DocumentNode createChild = newDetailRow.createChild("clear_cache_ignored.csv");
                    if (createChild == null) {
                        // A missing file node becomes an IOException, which the catch below logs
                        // the same way as a write failure.
                        throw new IOException("failed to create clear_cache_ignored.csv under " + newDetailRow.getDisplayPath());
                    }
                    OutputStream openOutputStream2 = createChild.openOutputStream2(context2);
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openOutputStream2);
                    CsvWriter csvWriter = new CsvWriter(outputStreamWriter);
                    // The file holds a creation line, a version line and a pkg_name header row,
                    // followed by one row per package. The writer is closed in the finally block
                    // whether or not the writes succeed.
                    try {
                    String createdAt = DateUtils.formatDateTime(context2, System.currentTimeMillis(), 23);
                    Random random = BaseApplication2.random;
                    csvWriter.writeRecord(new String[]{String.format("Created by %s on %s",
                            Arrays.copyOf(new Object[]{AppHolder.get().getAppName(), createdAt}, 2))});
                    String format = String.format(Locale.US, "%s%d", Arrays.copyOf(new Object[]{"version=", 1}, 2));
                    csvWriter.writeRecord(new String[]{format});
                    String[] strArr = {"pkg_name"};
                    csvWriter.writeRecord(strArr);
                    Iterator it3 = collection.iterator();
                    while (it3.hasNext()) {
                        // One single-element array is reused for every package row.
                        strArr[0] = (String) it3.next();
                        csvWriter.writeRecord(strArr);
                    }
                    } finally {
                        AndroidUtils.closeQuietly(csvWriter);
                    }
                } catch (IOException e) {
                    // Write errors are only logged. The directory is still returned, so a non-null
                    // result does not mean the file was written completely.
                    AppUtils3.appendLog("ClearCacheIgnoredExport: exception=" + e);
                }
                return newDetailRow;
            }
            case 11: {
                ResultUtils.unwrapFailure(obj);
                AppFilterHost sortOption = (AppFilterHost) this.second;
                // Kind 11 filters a copy of the list in first, so the caller's list is left
                // unchanged.
                ArrayList arrayList4 = new ArrayList((Collection) (List) this.first);
                Random random = BaseApplication2.random;
                PackageManager packageManager = AppHolder.get().getPackageManager();
                // Modes 0 to 8 each remove the entries that fail the package check for that mode.
                // Any other mode returns the unfiltered copy.
                switch (sortOption.mode) {
                    case 0:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 0));
                        break;
                    case 1:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 1));
                        break;
                    case 2:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 2));
                        break;
                    case 3:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 3));
                        break;
                    case 4:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 4));
                        break;
                    case 5:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 5));
                        break;
                    case 6:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 6));
                        break;
                    case 7:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 7));
                        break;
                    case 8:
                        MutableCollectionsKt.filterInPlace(arrayList4, new PackageCheckFunction(sortOption, packageManager, 8));
                        break;
                    default:
                        break;
                }
                return arrayList4;
            }
            case 12: {
                ResultUtils.unwrapFailure(obj);
                // Kind 12 reports an empty PackageStats for the package, with the flag set to
                // false, to the collector's stats tracker.
                AppStatsTracker appStatsTracker = ((PackageSizeCollector) this.first).scope;
                String str4 = (String) this.second;
                appStatsTracker.onStatsLoaded(new PackageStats(str4), false);
                return UnitValue.INSTANCE;
            }
            // Kind 13 returns the app icon for the package name in first. It uses the shared cache
            // and loads the icon from the package manager on a miss.
            case 13: {
                ResultUtils.unwrapFailure(obj);
                LruCache lruCache = FragmentImageCache.bitmapCache;
                String str3 = (String) this.first;
                Context context3 = (Context) this.second;
                Drawable drawable2;
                // The lookup and the insert are done under the cache's own lock, so two callers
                // that miss on the same package at the same time do not both load and insert the
                // icon.
                synchronized (lruCache) {
                    drawable2 = (Drawable) lruCache.get(str3);
                    if (drawable2 == null) {
                        LruCache iconCache = FragmentImageCache.bitmapCache;
                        PackageManager packageManager2 = context3.getApplicationContext().getPackageManager();
                        try {
                            drawable2 = packageManager2.getApplicationIcon(str3);
                        } catch (PackageManager.NameNotFoundException e2) {
                            Drawable applicationIcon = null;
                            if (DeviceCompatUtils.isAndroid15OrLater()) {
                                ApplicationInfo applicationInfoSafe = PackageUtils.getApplicationInfoSafe(packageManager2, str3, PackageUtils.highBitFlag);
                                if (applicationInfoSafe != null) {
                                    applicationIcon = packageManager2.getApplicationIcon(applicationInfoSafe);
                                }
                            }
                            drawable2 = applicationIcon;
                        } catch (Throwable th) {
                            // Any other failure while loading gives a null icon instead of
                            // throwing.
                            drawable2 = null;
                        }
                        // Null results are not cached, so a later call for the same package tries
                        // to load the icon again.
                        if (drawable2 != null) {
                            FragmentImageCache.bitmapCache.put(str3, drawable2);
                        }
                    }
                }
                return drawable2;
            }
            case 14: {
                ResultUtils.unwrapFailure(obj);
                BaseDrawerActivity baseDrawerActivity = ((ActivityEventSubscriber) this.first).drawer;
                Menu menu = (Menu) this.second;
                int i = BaseDrawerActivity.DEFAULT_INDEX;
                MenuItem findItem = menu.findItem(R.id.r_1_1);
                // Does nothing unless the menu has the pinned groups item with a submenu. The
                // submenu work runs only while the activity is resumed.
                if (findItem != null) {
                    SubMenu subMenu = findItem.getSubMenu();
                    if (subMenu != null) {
                        LifecycleLaunches.launchResumed(baseDrawerActivity, new SuspendActionLambda(subMenu, baseDrawerActivity, null, 11));
                    }
                }
                return UnitValue.INSTANCE;
            }
            // Kind 15 handles a failed app-open ad load: it clears the ad and its load time,
            // records now as the request time, and reports false to the callback.
            case 15: {
                ResultUtils.unwrapFailure(obj);
                AppStatsTracker appStatsTracker2 = (AppStatsTracker) this.first;
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) appStatsTracker2.primary;
                appOpenAdManager.isShowing = false;
                appOpenAdManager.ad = null;
                appOpenAdManager.loadTime = 0L;
                appOpenAdManager.requestTime = System.currentTimeMillis();
                ((BooleanCallback2) appStatsTracker2.secondary).onToggled(false);
                return UnitValue.INSTANCE;
            }
            // Kind 16 is the mirror of kind 15 for a successful load: it stores the ad, records
            // now as the load time, resets the request time to 0, and reports true to the
            // callback.
            case 16: {
                ResultUtils.unwrapFailure(obj);
                AppStatsTracker appStatsTracker3 = (AppStatsTracker) this.first;
                AppOpenAd appOpenAd = (AppOpenAd) this.second;
                AppOpenAdManager appOpenAdManager2 = (AppOpenAdManager) appStatsTracker3.primary;
                appOpenAdManager2.isShowing = false;
                appOpenAdManager2.ad = appOpenAd;
                appOpenAdManager2.loadTime = System.currentTimeMillis();
                appOpenAdManager2.requestTime = 0L;
                ((BooleanCallback2) appStatsTracker3.secondary).onToggled(true);
                return UnitValue.INSTANCE;
            }
            case 17: {
                ResultUtils.unwrapFailure(obj);
                BaseApplication baseApplication = (BaseApplication) this.second;
                BaseApplication instance = BaseApplication.instance;
                // Kind 17 loads the "_base_sess" preferences for the application in second. The
                // application in first is not used here.
                CacheHolder.getPreferences(baseApplication, "_base_sess").load();
                return UnitValue.INSTANCE;
            }
            // Kind 18 reads the install-referrer extras and saves them. Any exception, for example
            // from the fetch or from a missing bundle, is ignored and the body still returns
            // UnitValue.
            case 18:
                ResultUtils.unwrapFailure(obj);
                try {
                    BaseBundle bundle = (Bundle) ((ReferrerHolder) this.first).fetchReferrer().extras;
                    String string = bundle.getString("install_referrer");
                    long j2 = bundle.getLong("referrer_click_timestamp_seconds");
                    long j3 = bundle.getLong("install_begin_timestamp_seconds");
                    String string2 = bundle.getString("install_version");
                    DispatchersHolder dispatchersHolder2 = InstallReferrerHelper.DISPATCHER;
                    // The two timestamps are given in seconds and are multiplied by 1000 into
                    // milliseconds, so 5 seconds is saved as 5000.
                    InstallReferrerHelper.saveInstallReferrer(j2 * 1000, j3 * 1000, (Context) this.second, string, string2);
                } catch (Throwable unused2) {
                }
                return UnitValue.INSTANCE;
            case 19: {
                ResultUtils.unwrapFailure(obj);
                // Kind 19 requires an array of at least three ints. It passes the first three to
                // the function as boxed Integers and ignores any further elements.
                int[] iArr = (int[]) this.second;
                ((TriFunction) this.first).invoke(new Integer(iArr[0]), new Integer(iArr[1]), new Integer(iArr[2]));
                return UnitValue.INSTANCE;
            }
            case 20: {
                CoroutineScope taskScope = (CoroutineScope) this.first;
                ResultUtils.unwrapFailure(obj);
                // Kind 20 checks the fragment's state only while the scope stored in first is
                // still active.
                if (AppLogger.isActive(taskScope)) {
                    TaskWaitFragment.checkState((TaskWaitFragment) this.second);
                }
                return UnitValue.INSTANCE;
            }
            // The default body, kind 21, calls only the supplier in second. The supplier in first
            // is copied by create but never run here.
            default:
                ResultUtils.unwrapFailure(obj);
                ((ResultSupplier) this.second).invoke();
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Builds kind 3. Unlike the other constructors, it takes the continuation before the function,
     * which is stored as second.
     */
    public ResumableJob(KeyedValueIndex keyedValueIndex, Continuation continuation2, UnaryFunction packageValueFunction) {
        super(2, continuation2);
        this.kind = 3;
        this.first = keyedValueIndex;
        this.second = packageValueFunction;
    }

    /**
     * Builds kind 20 with only the fragment set. create has to fill first with the scope
     * afterwards.
     */
    public ResumableJob(TaskWaitFragment taskWaitFragment, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 20;
        this.second = taskWaitFragment;
    }

    /**
     * The general constructor, used by every kind except 3, 8 and 20. The caller must pass the
     * kind whose casts match obj and obj2.
     */
    public ResumableJob(Object obj, Object obj2, Continuation continuation2, int i) {
        super(2, continuation2);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
