/*
 * Serves several roles, each chosen by a constructor. It can be a growable char buffer (kind 1)
 * with append, toString and pool recycling; a count and byte holder (kind 2); or a flat menu item
 * array (kind 5). It also acts as a package cache-size callback over an AppCacheCalculator, an
 * app-update success listener holding a weak activity reference, and an index over an ArrayList.
 * payload and count mean something different in each role. Each method casts payload to its own
 * role's type, so calling it on a mismatched instance throws ClassCastException.
 */
package unnamed;

import android.content.pm.PackageStats;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class TaskHandler implements RequestHandler, OnSuccessListener {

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
        // Only kind 1 renders the first count characters of the buffer; other kinds use
        // Object.toString.
        switch (kind) {
            case 1:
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
        // count numbers the callbacks and rises by one on each, whether the lookup succeeded or
        // not.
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
                // Internal cache is flagged when it exceeds 102,400 bytes and is not within
                // threshold of the stored value. For example, 200,000 bytes with no stored pair
                // goes into C, D, F and E, while 50,000 bytes goes only into C and D.
                if (file > 100 * 1024 && (size == null ||
                        !AdCacheManager.isWithinThreshold(file, (Long)size.first))) {
                    fi = file;
                }
                calculator.cacheSizeF += fi;
                calculator.cacheSizeE += fi;
            }
            long fe = 0;
            if (external > 0) {
                calculator.cacheSizeB += external;
                // External cache always enters B, and enters A when flagged. It enters D and E
                // only when showIcons is set.
                if (showIcons) {
                    calculator.cacheSizeD += external;
                }
                if (external > 100 * 1024 && (size == null ||
                        !AdCacheManager.isWithinThreshold(external, (Long)size.second))) {
                    fe = external;
                }
                calculator.cacheSizeA += fe;
                if (showIcons) {
                    calculator.cacheSizeE += fe;
                }
            }
            calculator.recordPackageSize(pkg, stats, file, external, fi, fe);
        } else {
            // A failed lookup is only logged, and no size is added.
            AppCrashHandler.isFeatureEnabled(calculator.ctx,
                    "* calc pkg size: failed to get pkg size for " + pkg);
        }
    }

    @Override
    public void onDone(int fi, int fe) {
        if (fe > 0) {
            AppCrashHandler.isFeatureEnabled(((AppCacheCalculator)payload).ctx,
                    "* calc pkg size: " + fi + " pkgs, " + fe + " errors!");
        }
        // Logs the error count only when it is above zero, then always passes this handler to a
        // TaskRunner3 of kind 2.
        ProtoUtil.dispatchDeferred(new TaskRunner3(2, this));
    }

    public TaskHandler(Menu menu) {
        kind = 5;
        if (menu == null) {
            count = 0;
            payload = new MenuItem[0];
        } else {
            ArrayList items = new ArrayList();
            int size = menu.size();
            int total = 0;
            // Flattens one level of submenus, each item followed by its sub items. Two items, the
            // first holding three, give five entries; deeper submenus are not walked.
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
        // The activity is held weakly; once it is gone, the result is only logged.
        if (act == null) {
            BaseApplication app = BaseApplication.instance;
            AppLogger.log(ActivityProvider.getContext(), "onResume(): abort due to act is null");
            return;
        }

        // Play Core install status 11 is DOWNLOADED, and a null result gives 0, so no snackbar is
        // shown then. count serves as the request code.
        int infoStatus = (appUpdateInfo != null) ? appUpdateInfo.installStatus() : 0;
        int requestCode = count;
        AppUpdateViewModel appUpdateVm = AppUpdateViewModel.getInstance(act);
        int updateType = appUpdateVm.updateType;
        if (updateType == 2) {
            AppUpdateInfo cachedAppUpdateInfo = appUpdateVm.appUpdateInfo;
            if (cachedAppUpdateInfo == null) {
                return;
            }

            int cachedStatus = cachedAppUpdateInfo.updateAvailability();
            // Play Core availability 3 means a developer-triggered update is already in progress,
            // and the flow is started again for it.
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
    public void reset(int value) {
        // Empties the buffer without freeing it; the argument is ignored.
        count = 0;
    }

    public void append(String text) {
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

        synchronized(pool) {
            int total = pool.count;
            // Puts the buffer into the shared pool only while the pool total stays below
            // JsonPoolConfig.poolSize; otherwise it is not pooled. The array remains this
            // handler's payload afterwards.
            if (buffer.length + total < JsonPoolConfig.poolSize) {
                pool.count += buffer.length;
                pool.state.addLast(buffer);
            }

        }
    }

    public boolean hasNext() {
        return this.count < ((ArrayList)payload).size();
    }

    public void ensureCapacity(int pos, int size) {
        int minCapacity = pos + size;
        char[] items = (char[]) payload;
        // Grows when the length is not strictly greater than what is needed, to the larger of
        // twice pos and pos + size. For example, length 16, pos 10 and size 8 give 20.
        if (items.length <= minCapacity) {
            int newCapacity = pos * 2;
            if (minCapacity >= newCapacity) {
                newCapacity = minCapacity;
            }
            this.payload = Arrays.copyOf(items, newCapacity);
        }
    }

}
