package unnamed;

import android.content.pm.PackageStats;
import android.os.IBinder;
import android.os.Parcel;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.zzau;
import com.google.android.gms.internal.play_billing.zzaw;
import com.google.android.gms.internal.play_billing.zzay;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Which methods apply depends on what payload holds: a char[] buffer, a byte[], a MenuItem array,
 * an AppCacheCalculator, a weak activity reference, a billing client or a list. count acts as a
 * length, position or request code to match.
 */
public final class TaskHandler implements RequestHandler, OnSuccessListener, zzr {

    public final int kind;
    public Object payload;
    public int count;

    public TaskHandler(int count, byte[] data) {
        kind = 2;
        this.count = count;
        this.payload = data;
    }

    public TaskHandler() {
        kind = 1;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Kind 1 reads only the first count chars; the rest of the buffer is spare
                // capacity.
                return new String((char[])payload, 0, count);
            default:
                return super.toString();
        }
    }

    public TaskHandler(Object payload, int count, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.count = count;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean success) {
        AppCacheCalculator calculator = (AppCacheCalculator)payload;
        boolean showIcons = calculator.showIcons;
        // count is the index of the package just reported. It advances on every callback, whether
        // or not the callback succeeded.
        int pos = count;
        count = pos + 1;
        String pkg = stats.packageName;
        if (success) {
            long file = stats.cacheSize;
            long external = stats.externalCacheSize;
            Pair size = AdCacheManager.getCacheInfo(pkg);
            long fi = 0;
            if (file > 0) {
                calculator.cacheSizeC += file;
                calculator.cacheSizeD += file;
                // Internal cache always adds to C and D. Only caches over 100 KiB (102,400 bytes)
                // that are not within the AdCacheManager threshold also add to F and E.
                if (file > 100 * 1024 && (size == null ||
                        !AdCacheManager.isWithinThreshold(file, (Long)size.case_))) {
                    fi = file;
                }
                calculator.cacheSizeF += fi;
                calculator.cacheSizeE += fi;
            }
            long fe = 0;
            if (external > 0) {
                calculator.cacheSizeB += external;
                // External cache always counts toward B, but toward D and E only when showIcons is
                // set.
                if (showIcons) {
                    calculator.cacheSizeD += external;
                }
                // External cache gets the same 102,400-byte test, but against the other element of
                // the cached pair.
                if (external > 100 * 1024 && (size == null ||
                        !AdCacheManager.isWithinThreshold(external, (Long)size.虆))) {
                    fe = external;
                }
                calculator.cacheSizeA += fe;
                if (showIcons) {
                    calculator.cacheSizeE += fe;
                }
            }
            // fi and fe stay 0 unless that cache passed both the size check and the threshold
            // check.
            calculator.recordPackageSize(pkg, stats, file, external, fi, fe);
        } else {
            // A package that fails is logged and left out of every total.
            AppCrashHandler.isFeatureEnabled(calculator.context,
                    "* calc pkg size: failed to get pkg size for " + pkg);
        }
    }

    @Override
    public void onDone(int fi, int fe) {
        // Errors are logged only when at least one package failed; completion is dispatched either
        // way.
        if (fe > 0) {
            AppCrashHandler.isFeatureEnabled(((AppCacheCalculator)payload).context,
                    "* calc pkg size: " + fi + " pkgs, " + fe + " errors!");
        }
        ResultUtils.dispatchDeferred(new TaskRunner3(2, this));
    }

    /**
     * Flattens the menu with one level of submenus, each submenu's items placed right after their
     * parent. Example: 3 items, the second with a 2-item submenu, give count 5. A null menu gives
     * an empty array and count 0.
     */
    public TaskHandler(Menu menu) {
        kind = 5;
        if (menu == null) {
            count = 0;
            payload = new MenuItem[0];
        } else {
            ArrayList items = new ArrayList();
            int size = menu.size();
            int total = 0;
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                items.add(item);
                total++;
                Menu subMenu = item.getSubMenu();
                if (subMenu != null) {
                    int subSize = subMenu.size();
                    for (int j = 0; j < subSize; j++) {
                        items.add(subMenu.getItem(j));
                        total++;
                    }
                }
            }
            count = total;
            payload = (MenuItem[]) items.toArray(new MenuItem[0]);
        }
    }

    @Override
    public void onSuccess(Object info) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) info; // may be null
        WeakReference actRef = (WeakReference) payload;
        FragmentActivity act = (FragmentActivity) actRef.get();
        // The activity may have been collected since the request; the update check is then
        // abandoned.
        if (act == null) {
            BaseApplication app = BaseApplication.instance;
            AppLogger.log(ActivityProvider.getContext(), "onResume(): abort due to act is null");
            return;
        }

        // A null info counts as status 0.
        int infoStatus = (appUpdateInfo != null) ? appUpdateInfo.虆 : 0;
        int requestCode = count;
        AppUpdateViewModel appUpdateVm = AppUpdateViewModel.getInstance(act);
        int updateType = appUpdateVm.updateType;
        // For type 2 the flow restarts from the cached info only when its status is 3. For type 1
        // the snackbar shows only when the fresh status is 11.
        if (updateType == 2) {
            AppUpdateInfo cachedAppUpdateInfo = appUpdateVm.appUpdateInfo;
            if (cachedAppUpdateInfo == null) {
                return;
            }

            int cachedStatus = cachedAppUpdateInfo.case_;
            if (cachedStatus == 3) {
                appUpdateVm.startUpdateFlow(act, requestCode);
            }
        } else {
            if (updateType == 1 && infoStatus == 11) {
                InAppUpdateHelper.showUpdateSnackbar(act);
            }
        }
    }

    public TaskHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public String 籩(zzp callback) {
        switch (kind) {
            // Kind 6 queues a reconnect with count as the code; other kinds call the override
            // service with count as the operation number.
            case 6: {
                BillingServiceClient client = (BillingServiceClient)payload;
                int code = count;
                client.enqueueRetry(new AppStatsTracker(client, callback), code);
                return "reconnectIfNeeded";
            }
            default: {
                BillingOverrideClient client = (BillingOverrideClient)payload;
                int operation = count;
                try {
                    zzay service = client.service;
                    // A missing service becomes an exception, so the catch below reports it and
                    // still answers the callback.
                    if (service == null) {
                        throw new RuntimeException();
                    }
                    String packageName = client.context.getPackageName();
                    String operationName;
                    // Operations 2 to 6 map to named operations; every other value, including 0
                    // and 1, is sent as QUERY_PRODUCT_DETAILS_ASYNC.
                    if (operation != 2) {
                        if (operation != 3) {
                            if (operation != 4) {
                                if (operation != 5) {
                                    if (operation != 6) {
                                        operationName = "QUERY_PRODUCT_DETAILS_ASYNC";
                                    } else {
                                        operationName = "START_CONNECTION";
                                    }
                                } else {
                                    operationName = "IS_FEATURE_SUPPORTED";
                                }
                            } else {
                                operationName = "CONSUME_ASYNC";
                            }
                        } else {
                            operationName = "ACKNOWLEDGE_PURCHASE";
                        }
                    } else {
                        operationName = "LAUNCH_BILLING_FLOW";
                    }
                    BillingOverrideCallbackStub responseCallback = new BillingOverrideCallbackStub(callback);
                    Parcel parcel = ((zzaw) service).讌();
                    parcel.writeString(packageName);
                    parcel.writeString(operationName);
                    int flag = zzau.case_;
                    parcel.writeStrongBinder(responseCallback);
                    // The transaction is one-way, so the answer comes through responseCallback
                    // rather than a reply parcel. The parcel is recycled even if transact throws.
                    try {
                        ((zzaw) service).讂.transact(1, parcel, (Parcel) null, IBinder.FLAG_ONEWAY);
                    } finally {
                        parcel.recycle();
                    }
                } catch (Exception exception) {
                    zzjd errorCode = zzjd.zzaQ;
                    int errorCodeInt = 28;
                    ErrorSource errorSource = ErrorSource.DEFAULT;
                    // On failure the error is reported and the callback is answered with 0.
                    client.reportError(errorCodeInt, errorSource, errorCode);
                    zzc.zzo("BillingClientTesting", "");
                    callback.zzb(0);
                }
                // The same name is returned whether the call succeeded or failed.
                return "billingOverrideService.getBillingOverride";
            }
        }
    }

    @Override
    public void reset(int value) {
        // Only the length resets; the buffer keeps its contents and capacity for reuse.
        count = 0;
    }

    public void append(String text) {
        // Empty text does nothing. Capacity is ensured before copying, so count stays within the
        // buffer.
        int length = text.length();
        if (length == 0) {
            return;
        }
        this.ensureCapacity(this.count, length);
        char[] buffer = (char[])payload;
        int offset = count;
        text.getChars(0, text.length(), buffer, offset);
        count += length;
    }

    public void recycle() {
        Holder pool = Holder.INSTANCE;
        char[] buffer = (char[])payload;

        // Holding the pool lock keeps its char count and its deque in step. A buffer is kept only
        // while the total stays under poolSize; otherwise it is dropped.
        synchronized(pool) {
            int total = pool.count;
            if (buffer.length + total < JsonPoolConfig.poolSize) {
                pool.count += buffer.length;
                pool.state.addLast(buffer);
            }

        }
    }

    public boolean hasNext() {
        // Here count is a read position into a list payload.
        return this.count < ((ArrayList)payload).size();
    }

    /**
     * Grows to the larger of twice pos and pos + size, copying the existing chars. Example: pos
     * 10, size 3 gives 20; pos 10, size 15 gives 25; pos 0, size 5 gives 5. It also grows when the
     * length exactly equals pos + size.
     */
    public void ensureCapacity(int pos, int size) {
        int minCapacity = pos + size;
        char[] items = (char[]) payload;
        if (items.length <= minCapacity) {
            int newCapacity = pos * 2;
            if (minCapacity >= newCapacity) {
                newCapacity = minCapacity;
            }
            this.payload = Arrays.copyOf(items, newCapacity);
        }
    }

}
