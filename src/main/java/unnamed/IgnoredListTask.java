/*
 * Bundles thirteen separate coroutine bodies into one class: label picks which one runs, and
 * first, second and third hold the values it captured. A caller invokes it with a CoroutineScope
 * and a Continuation. invoke asks create for a fresh instance with the same label and captured
 * values, then runs that copy's invokeSuspend with UnitValue.INSTANCE. The bodies filter and count
 * app packages by group, import and export ignored-app lists as CSV, set up billing and ad-free
 * state, search apps, forward storage stats, refresh widgets, cache app icons and add inset
 * padding to an ad group.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;

import androidx.collection.ArrayMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.misc.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class IgnoredListTask extends AbstractLambda implements SuspendInvoker {
    /**
     * Picks the body that invoke, create and invokeSuspend run; any value outside 0 to 11,
     * including the 12 set by the Fragment constructor, falls to the default branches.
     */
    public final int label;
    public final Object second;
    public final Object third;
    /**
     * Not final because on the label-12 path create sets it to the CoroutineScope passed there;
     * for the other labels it is the first captured value.
     */
    public Object first;

    /**
     * Captures the fragment and padder for the inset body; first stays null until create copies
     * the scope into the new task.
     */
    public IgnoredListTask(Fragment fragment, SideInsetPadder padder, Continuation continuation) {
        super(2, continuation);
        this.label = 12;
        this.second = fragment;
        this.third = padder;
    }

    /**
     * The meaning and runtime type of first, second and third depend on i, and create casts them
     * back per label, so a value of the wrong type fails with ClassCastException when the task is
     * created.
     */
    public IgnoredListTask(Object first, Object second, Object third, Continuation continuation, int i) {
        super(
                2, continuation
        );
        this.label = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Runs a fresh copy made by create, so this instance's fields stay as captured. Where a body
     * always returns UnitValue or Boolean.TRUE, invoke drops the body's result and returns that
     * same constant instead.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((IgnoredListTask) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            case 1:
                return ((IgnoredListTask) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            case 2:
                IgnoredListTask task = (IgnoredListTask) create(coroutineScope, continuation);
                task.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 3:
                IgnoredListTask task2 = (IgnoredListTask) create(coroutineScope, continuation);
                task2.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 4:
                return ((IgnoredListTask) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            case 5:
                IgnoredListTask task3 = (IgnoredListTask) create(coroutineScope, continuation);
                task3.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 6:
                return ((IgnoredListTask) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            case 7:
                IgnoredListTask task4 = (IgnoredListTask) create(coroutineScope, continuation);
                task4.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 8:
                return ((IgnoredListTask) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            case 9:
                IgnoredListTask task5 = (IgnoredListTask) create(coroutineScope, continuation);
                task5.invokeSuspend(UnitValue.INSTANCE);
                return Boolean.TRUE;
            case 10:
                IgnoredListTask task6 = (IgnoredListTask) create(coroutineScope, continuation);
                task6.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 11:
                return ((IgnoredListTask) create(coroutineScope, continuation)).invokeSuspend(unitValue);
            default:
                IgnoredListTask task7 = (IgnoredListTask) create(coroutineScope, continuation);
                task7.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Copies the captured references into a new task with the same label and the given
     * continuation. obj is ignored except on the default path, where it becomes the new task's
     * first, read there as the CoroutineScope.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.label;
        switch (i) {
            case 0:
                return new IgnoredListTask(
                        (List) this.first, (List) this.second, (CacheViewModel) this.third, continuation, 0
                );
            case 1:
                return new IgnoredListTask(
                        (List) this.first, (List) this.second, (List) this.third, continuation, 1
                );
            case 2:
                return new IgnoredListTask(
                        (ObjectUtils) this.first, (PendingTask) this.second,
                        (Exception) this.third, continuation, 2
                );
            case 3:
                return new IgnoredListTask(
                        (PackageReceiverTask) this.first, (PendingTask) this.second,
                        (Exception) this.third, continuation, 3
                );
            case 4:
                return new IgnoredListTask(
                        (DefaultBaseTask) this.first,
                        (ClearCacheIgnoredImportWnd) this.second,
                        (DocumentNode) this.third, continuation, 4
                );
            case 5:
                return new IgnoredListTask(
                        (BaseApplication2) this.first,
                        (BaseApplication2) this.second,
                        (AdsState) this.third, continuation, 5
                );
            case 6:
                return new IgnoredListTask(
                        (String) this.first, (AppListViewModel) this.second,
                        (Locale) this.third, continuation, 6
                );
            case 7:
                return new IgnoredListTask(
                        (StorageSizeCalculator) this.first, (PackageStats) this.second,
                        (BooleanHolder) this.third, continuation, 7
                );
            case 8:
                return new IgnoredListTask(
                        (Context) this.first, (EmptyHandler) this.second,
                        (Set) this.third, continuation, 8
                );
            case 9:
                return new IgnoredListTask(
                        (EmptyHandler) this.first,
                        (MoveAppsIgnoredImportWnd) this.second,
                        (LinkedHashSet) this.third, continuation, 9
                );
            case 10:
                return new IgnoredListTask(
                        (int[]) this.first, (Context) this.second,
                        (AppWidgetManager) this.third, continuation, 10
                );
            case 11:
                return new IgnoredListTask(
                        (ImageLoader) this.first, (PackageManager) this.second,
                        (String) this.third, continuation, 11
                );
            default:
                IgnoredListTask task = new IgnoredListTask(
                        (Fragment) this.second,
                        (SideInsetPadder) this.third,
                        continuation
                );
                task.first = obj;
                return task;
        }
    }

    /**
     * Dispatches on label; every branch passes obj to ResultUtils.unwrapFailure before returning
     * its result, and the returned value is the task's result.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0: {
                ResultUtils.unwrapFailure(obj);
                // Returns the packages in second that belong to the CacheViewModel's active group,
                // in second's order. Example: keys (group 1, pkg 10), (group 2, pkg 11), (group 1,
                // pkg 12) with active group 1 give ids {10, 12}, and packages 10, 11, 12, 13
                // filter down to 10, 12.
                Iterable<AppPkgGroupKey> iterable = (List) this.first;
                Iterable<AppPackage> iterable2 = (List) this.second;
                CacheViewModel viewModel = (CacheViewModel) this.third;
                ArrayList<AppPkgGroupKey> groupKeys = new ArrayList();
                for (AppPkgGroupKey appPkgGroupKey : iterable) {
                    if (appPkgGroupKey.groupId == viewModel.getActiveGroupId()) {
                        groupKeys.add(appPkgGroupKey);
                    }
                }
                // A set, so a package listed twice in the group still appears only once, and each
                // package check is a hash lookup.
                Set pkgIds = ScatterSetKt.mutableScatterSetOf().asMutableSet();
                for (AppPkgGroupKey appPkgGroupKey2 : groupKeys) {
                    pkgIds.add(new Long(appPkgGroupKey2.pkgId));
                }
                ArrayList arrayList = new ArrayList();
                for (AppPackage element : iterable2) {
                    if (pkgIds.contains(new Long(element.id))) {
                        arrayList.add(element);
                    }
                }
                return arrayList;
            }
            case 1: {
                ResultUtils.unwrapFailure(obj);
                // Builds a count map: key -1 holds the size of first, key -2 the size of second,
                // and each group id the number of keys whose package is in first. Example: first
                // holds ids 1 and 2, and keys (5,1), (5,2), (6,3) give {-1: 2, -2: size of second,
                // 5: 2}; group 6 gets no entry because package 3 is absent.
                List<AppPackage> list = (List) this.first;
                HashSet<Long> packageIds = new HashSet();
                for (AppPackage appPackage : list) {
                    packageIds.add(appPackage.id);
                }
                SimpleArrayMap arrayMap = new ArrayMap(0);
                arrayMap.put(new Long(-1L), new Integer(list.size()));
                arrayMap.put(new Long(-2L), new Integer(((List) this.second).size()));
                for (AppPkgGroupKey groupKey : (List<AppPkgGroupKey>) this.third) {
                    long pkgId = groupKey.pkgId;
                    long groupId = groupKey.groupId;
                    if (packageIds.contains(new Long(pkgId))) {
                        // A group seen for the first time starts at 1, and a key repeated in third
                        // is counted twice.
                        Integer num = (Integer) arrayMap.get(new Long(groupId));
                        arrayMap.put(new Long(groupId), new Integer(num != null ? num + 1 : 1));
                    }
                }
                return arrayMap;
            }
            case 2:
                ResultUtils.unwrapFailure(obj);
                return UnitValue.INSTANCE;
            case 3:
                ResultUtils.unwrapFailure(obj);
                return UnitValue.INSTANCE;
            case 4: {
                ResultUtils.unwrapFailure(obj);
                // Imports the ignored list from clear_cache_ignored.csv in the chosen folder. It
                // returns TRUE only when a version row was found and accepted, and the parsed
                // names then replace the stored set through IgnoredAppsManager.replaceIgnored.
                ClearCacheIgnoredImportWnd clearCacheIgnoredImportWnd = (ClearCacheIgnoredImportWnd) this.second;
                DocumentNode folder = (DocumentNode) this.third;
                Set ignoredApps = null;
                try {
                    AppUtils3.clearLog();
                    StringBuilder sb = new StringBuilder();
                    DocumentNode child = folder.findChild("clear_cache_ignored.csv");
                    if (child == null) {
                        throw new IOException(
                                "failed to find clear_cache_ignored.csv from " + folder.getDisplayPath()
                        );
                    }
                    // An IOException here or while reading is caught below, is logged and makes
                    // the result false.
                    InputStream stream = child.openInputStream2(clearCacheIgnoredImportWnd);
                    CsvReader reader = new CsvReader(new InputStreamReader(stream));
                    try {
                    // Counts every row read, skipped ones included, so the log messages give the
                    // row's position in the file.
                    int lineNo = 0;
                    int version;
                    while (true) {
                        String[] row = reader.readRow();
                        // Reset on every pass, so reaching the end of the file with no version row
                        // leaves -1.
                        version = -1;
                        if (row == null) {
                            break;
                        }
                        lineNo++;
                        // Rows before the version row, such as a leading description row, are
                        // passed over; only a single-column row that startsWithIgnoreCase accepts
                        // for version= is parsed.
                        if (row.length != 1 || !StringUtils.startsWithIgnoreCase(row[0], "version=", false)) {
                            continue;
                        }
                        // Example: the row version=1 becomes "1", parses to 1 and passes the check
                        // below.
                        row[0] = StringUtils.replaceAll(row[0], "version=", "");
                        try {
                            version = Integer.parseInt(row[0]);
                        } catch (NumberFormatException e) {
                            // an unparsable version stays -1
                        }
                        break;
                    }
                    // A missing or unparsable version row (-1), or a version above 1, aborts.
                    if (version == -1 || version > 1) {
                        sb.setLength(0);
                        AppUtils3.appendLog(sb.append("Line #").append(lineNo).append(": failed to find version information, import abort!").toString());
                    } else {
                        MutableScatterSet packages = ScatterSetKt.mutableScatterSetOf();
                        // The first single-column row after the version row is the header
                        // (pkg_name in the export layout) and is skipped.
                        boolean headerSkipped = false;
                        while (true) {
                            String[] row = reader.readRow();
                            if (row == null) {
                                break;
                            }
                            lineNo++;
                            // Rows with any other column count are logged and skipped, and they
                            // never count as the header.
                            if (row.length != 1) {
                                sb.setLength(0);
                                AppUtils3.appendLog(sb.append("Line #").append(lineNo).append(": column number is not correct, ignore it!").toString());
                                continue;
                            }
                            if (!headerSkipped) {
                                headerSkipped = true;
                                continue;
                            }
                            // Empty names are logged and skipped; duplicate names collapse in the
                            // scatter set.
                            if (row[0].length() == 0) {
                                sb.setLength(0);
                                AppUtils3.appendLog(sb.append("Line #").append(lineNo).append(": the package name is illegal, ignore it!").toString());
                                continue;
                            }
                            packages.add(row[0]);
                        }
                        // Non-null even when no names follow the header, so a file with only the
                        // version and header rows still succeeds and replaces the ignored set with
                        // an empty one.
                        ignoredApps = packages.asSet();
                    }
                    } finally {
                        // Runs on every exit from parsing, including the version abort and
                        // exceptions thrown while reading.
                        reader.close();
                    }
                } catch (IOException e2) {
                    AppUtils3.appendLog("ClearCacheIgnoredImport: exception=" + e2);
                }
                boolean imported = true;
                // Null after a version abort or an IOException, which gives false without calling
                // clearLog again; on success AppUtils3.clearLog runs before the set is replaced.
                if (ignoredApps != null) {
                    AppUtils3.clearLog();
                    IgnoredAppsManager.replaceIgnored(ignoredApps);
                } else {
                    imported = false;
                }
                return Boolean.valueOf(imported);
            }
            case 5: {
                ResultUtils.unwrapFailure(obj);
                // Builds a BillingHelper, queues a JobRunnable, creates the PurchaseManager
                // singleton if it is absent, checks the signature and then settles ad-free status
                // from the session count.
                BaseApplication2 app = (BaseApplication2) this.first;
                BillingHelper billingHelper = new BillingHelper(
                        4, (AdsState) this.third,
                        (BaseApplication2) this.second, false
                );
                ProtoUtil.dispatchDeferred(new JobRunnable(0));
                // If a PurchaseManager already exists, this call is recorded in lastBillingResult
                // as a repeated initialisation with code 5, and the signature check also runs for
                // second; otherwise lastBillingResult is cleared.
                if (PurchaseManager.instance != null) {
                    PurchaseManager.lastBillingResult = AdsUtil.createResult(
                            app, 5, "call BillingManagerGlobal.InitWhenAppCreated() again"
                    );
                    LicWnd.checkSignature((BaseApplication2) this.second);
                } else {
                    PurchaseManager.lastBillingResult = null;
                    // The inner null test repeats the outer one under the class lock, so two
                    // threads that both pass the outer test still create only one instance.
                    synchronized (PurchaseManager.class) {
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager(app, billingHelper);
                        }
                    }
                }
                LicWnd.checkSignature((BaseApplication2) this.first);
                BaseApplication2 sessionApp = (BaseApplication2) this.second;
                sessionApp.loadSession();
                // Below AdsUtil.getMaxValue sessions the ad-free status is checked; at or above it
                // ad-free is applied. Example with a maximum of 3: a count of 2 runs
                // checkAdFreeStatus and a count of 3 runs applyAdFree.
                if (sessionApp.sessionCount < AdsUtil.getMaxValue()) {
                    AdFreeRewardedVideoWnd.checkAdFreeStatus((BaseApplication2) this.first, true);
                }
                // loadSession runs again before the second test, so that test reads sessionCount
                // as freshly loaded, not the first reading.
                sessionApp = (BaseApplication2) this.second;
                sessionApp.loadSession();
                if (sessionApp.sessionCount >= AdsUtil.getMaxValue()) {
                    AdFreeHelper.applyAdFree((BaseApplication2) this.first, true);
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                ResultUtils.unwrapFailure(obj);
                // Filters viewModel.apps by the search text. An entry matches when its label
                // contains the text, or, when the text starts with a dot, when its package name
                // contains the text without that dot. Example: chrome matches labels only; .com.ex
                // becomes com.ex and matches labels or package names; a lone dot stays as the
                // search text.
                String str = (String) this.first;
                boolean matchPackageName;

                if (str.length() > 0 && AndroidUtils.charEquals(
                    str.charAt(0), '.', false
                )) {
                    if (str.length() != 1) {
                        str = str.substring(1);
                    }
                    matchPackageName = true;
                } else {
                    matchPackageName = false;
                }

                ArrayList arrayList = new ArrayList();
                AppListViewModel viewModel = (AppListViewModel) this.second;
                Locale locale = (Locale) this.third;
                // Labels and package names are lowercased with the captured locale before
                // comparing; the else-if keeps each entry at most once, in the list's order.
                for (AppEntry entry : (List<AppEntry>) viewModel.apps) {
                    if (StringTrimmer.containsIgnoreCase(
                        entry.label.toLowerCase(locale), str
                    )) {
                        arrayList.add(entry);
                    } else if (matchPackageName && StringTrimmer.containsIgnoreCase(
                        entry.packageName.toLowerCase(locale), str
                    )) {
                        arrayList.add(entry);
                    }
                }
                return arrayList;
            }
            case 7: {
                ResultUtils.unwrapFailure(obj);
                // Passes the loaded PackageStats and the flag held in the BooleanHolder to the
                // calculator's tracker.
                StorageSizeCalculator calculator = (StorageSizeCalculator) this.first;
                PackageStats stats = (PackageStats) this.second;
                calculator.tracker.onStatsLoaded(stats, ((BooleanHolder) this.third).value);
                return UnitValue.INSTANCE;
            }
            case 8: {
                ResultUtils.unwrapFailure(obj);
                // Exports the given set of package names to move_apps_ignored.csv in a new backup
                // folder and returns that folder, or null when AppUtils3.createBackupDir gives
                // none.
                Context context = (Context) this.first;
                AppUtils3.clearLog();
                DocumentNode folder = AppUtils3.createBackupDir(context, "_MoveAppsIgnored_", false);
                if (folder == null) {
                    return null;
                }
                Set ignoredApps = (Set) this.third;
                try {
                    AppUtils3.clearLog();
                    // From here on an IOException is only logged and the folder is still returned,
                    // so a non-null result alone does not show that the file was written.
                    DocumentNode child2 = folder.createChild("move_apps_ignored.csv");
                    if (child2 == null) {
                        throw new IOException(
                                "failed to create move_apps_ignored.csv under " + folder.getDisplayPath()
                        );
                    }
                    CsvWriter writer = new CsvWriter(
                        new OutputStreamWriter(
                            child2.openOutputStream2(context)
                        )
                    );
                    // Rows written: a description with the app name and date, version=1, the
                    // header pkg_name, then one name per row in the set's iteration order. This is
                    // the same layout that the label 4 import parses.
                    String str2 = DateUtils.formatDateTime(context, System.currentTimeMillis(), 23);
                    String format = String.format(Locale.US, "%s%d", "version=", 1);
                    writer.writeRecord(new String[]{
                        String.format("Created by %s on %s", AppContext.getInstance().getAppName(), str2)
                    });
                    writer.writeRecord(new String[]{format});
                    // One array is reused for every name row and is overwritten before each
                    // writeRecord call.
                    String[] row = new String[1];
                    writer.writeRecord(new String[]{"pkg_name"});
                    Iterator it = ignoredApps.iterator();
                    while (it.hasNext()) {
                        row[0] = (String) it.next();
                        writer.writeRecord(row);
                    }
                    AndroidUtils.closeQuietly(writer);
                } catch (IOException e3) {
                    AppUtils3.appendLog("MoveAppsIgnoredExport: exception=" + e3);
                }
                return folder;
            }
            case 9: {
                ResultUtils.unwrapFailure(obj);
                // Saves the imported set through PrefWnd.savePinnedPackages with the import window
                // and always reports TRUE.
                MoveAppsIgnoredImportWnd importWnd = (MoveAppsIgnoredImportWnd) this.second;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.third;
                AppUtils3.clearLog();
                PrefWnd.savePinnedPackages(importWnd, linkedHashSet);
                return Boolean.TRUE;
            }
            case 10: {
                ResultUtils.unwrapFailure(obj);
                // Refreshes each widget id in turn with the captured Context and AppWidgetManager;
                // an empty array does nothing.
                int[] widgetIds = (int[]) this.first;
                for (int widgetId : widgetIds) {
                    Helper.updateWidget((Context) this.second, (AppWidgetManager) this.third, widgetId);
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                ResultUtils.unwrapFailure(obj);
                // Loads an app's icon and stores it in loader.cache under the package name. It
                // returns the drawable only when that insert succeeded, and null in every other
                // case.
                ImageLoader loader = (ImageLoader) this.first;
                PackageManager packageManager = (PackageManager) this.second;
                String packageName = (String) this.third;
                // Throws NullPointerException here if loader is null, before any lookup.
                loader.getClass();

                Drawable drawable;
                try {
                    drawable = packageManager.getApplicationIcon(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    drawable = null;
                    // A second lookup happens only after NameNotFoundException and when
                    // DeviceCompatUtils.isAndroid15OrLater is true; it goes through an
                    // ApplicationInfo fetched with PackageUtils.highBitFlag, and a null
                    // ApplicationInfo leaves no icon.
                    if (DeviceCompatUtils.isAndroid15OrLater()) {
                        ApplicationInfo appInfo = PackageUtils.getApplicationInfoSafe(packageManager, packageName, PackageUtils.highBitFlag);
                        if (appInfo != null) {
                            drawable = packageManager.getApplicationIcon(appInfo);
                        }
                    }
                } catch (Throwable th) {
                    // Any other Throwable from the lookup also gives no icon.
                    drawable = null;
                }
                Object cached = null;
                if (drawable != null) {
                    // The put runs while holding loader.cache's monitor, so it is serialized with
                    // any other code that locks that same object.
                    synchronized (loader.cache) {
                        try {
                            loader.cache.put((String) this.third, drawable);
                            cached = drawable;
                        } catch (Exception e) {
                            // a failed cache insert yields no icon
                        }
                    }
                }
                return cached;
            }
            default: {
                // Adds the padder to the first AdGroupItem among the activity's m_oAddExtraSpaces.
                // This happens only when the fragment has a blBaseGgFrgWnd activity that has a
                // light navigation bar or passes DeviceCompatUtils.isTargetingAndroid15; in every
                // other case nothing changes.
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                ResultUtils.unwrapFailure(obj);
                // getActivity returns null while the fragment is not attached, which ends the body
                // with no change.
                FragmentActivity activity = ((Fragment) this.second).getActivity();
                if (activity != null) {
                    SideInsetPadder padder = (SideInsetPadder) this.third;
                    if (activity instanceof blBaseGgFrgWnd) {
                        if (StatusBarUtils.isLightNavigationBar(activity) || DeviceCompatUtils.isTargetingAndroid15(activity)) {
                            AdGroupItem adGroupItem = null;
                            Iterator it2 = ((blBaseGgFrgWnd) activity).m_oAddExtraSpaces.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                Object next = it2.next();
                                // Only the first AdGroupItem is used; when there is none, the
                                // padder is never added.
                                if (next instanceof AdGroupItem) {
                                    adGroupItem = (AdGroupItem) next;
                                    break;
                                }
                            }
                            if (adGroupItem != null) {
                                adGroupItem.items.add(padder);
                                // requestApplyInsets asks the framework to dispatch window insets
                                // to the view again, so the newly added padder sees the current
                                // insets.
                                padder.view.requestApplyInsets();
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
