/*
 * Starts uninstall and archive requests for a package on behalf of an Activity or a Fragment.
 * uninstall launches the system uninstall screen for a result with the caller's request code.
 * archive registers one shared receiver for three package actions on first use and gives the
 * request a fresh id. It then stores the caller weakly with its request code in pendingRequests,
 * and asks PackageInstaller to archive the package, with the reply broadcast to this app's own
 * package.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.collection.MutableIntObjectMap;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PackageUninstaller {
    /**
     * Source of archive request ids; getAndIncrement gives each call its own id.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Maps an archive request id to the waiting caller and its request code; it is read and
     * written only under the PackageUninstaller class lock.
     */
    public static final MutableIntObjectMap<RequestEntry> pendingRequests = new MutableIntObjectMap<>();
    /**
     * Created once. Being volatile, with the null check repeated under the class lock, lets later
     * calls skip locking after registration.
     */
    public static volatile SystemEventReceiver uninstallReceiver;

    /**
     * Returns false for a caller that is neither an Activity nor a Fragment, or when starting the
     * activity throws, which is logged. True only means the screen was launched.
     */
    public static boolean uninstall(int requestCode, Object activityOrFragment, String packageName) {
        boolean isActivity = activityOrFragment instanceof Activity;
        if (isActivity || (activityOrFragment instanceof Fragment)) {
            if (isActivity || (activityOrFragment instanceof Fragment)) {
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(Uri.fromParts("package", packageName, null));
                try {
                    if (activityOrFragment instanceof Activity) {
                        ((Activity) activityOrFragment).startActivityForResult(intent, requestCode);
                        return true;
                    } else {
                        ((Fragment) activityOrFragment).startActivityForResult(intent, requestCode, null);
                        return true;
                    }
                } catch (Throwable t) {
                    ActivityProvider.logError("", t);
                }
            }
        }
        return false;
    }

    public static boolean archive(int requestCode, Object activityOrFragment, String packageName) {
        if (activityOrFragment instanceof Activity || activityOrFragment instanceof Fragment) {
            if (uninstallReceiver == null) {
                synchronized (PackageUninstaller.class) {
                    if (uninstallReceiver == null) {
                        uninstallReceiver = new SystemEventReceiver(2);
                        IntentFilter filter = new IntentFilter("com.lorsaza.gphone.base.pm.ActionHandleUninstallApp");
                        filter.addAction("com.lorsaza.gphone.base.pm.ActionHandleArchiveApp");
                        filter.addAction("com.lorsaza.gphone.base.pm.ActionHandleUnarchiveApp");
                        
                        BaseApplication app = BaseApplication.instance;
                        Context context = ActivityProvider.getContext();
                        Base64Codec.register(context, uninstallReceiver, filter);
                    }
                }
            }

            int requestId = requestCounter.getAndIncrement();
            BaseApplication app = BaseApplication.instance;
            Context context = ActivityProvider.getContext();

            try {
                Intent intent = new Intent("com.lorsaza.gphone.base.pm.ActionHandleArchiveApp");
                intent.setPackage(context.getPackageName());
                intent.putExtra("blPackageInstaller.id", requestId);

                int flags = 134217728;
                if (DeviceCompatUtils.isAndroid12OrLater()) {
                    flags = 167772160;
                }
                // Each call uses its requestId as the request code; the id also travels as an extra.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, intent, flags);

                synchronized (PackageUninstaller.class) {
                    RequestEntry entry = new RequestEntry(new WeakReference<>(activityOrFragment), requestCode);
                    // Stored before requestArchive, so the reply broadcast can find the caller by
                    // the id it carries.
                    pendingRequests.set(requestId, entry);
                }
                PackageUtils.getPackageManager(context).getPackageInstaller().requestArchive(packageName, pendingIntent.getIntentSender());
                return true;
            } catch (Throwable throwable) {
                synchronized (PackageUninstaller.class) {
                    pendingRequests.remove(requestId);
                }
                ErrorReporter.report(context, ConcatHashUtils.concat3Plain("failed to archive ", packageName, " app"), throwable, false);
                return false;
            }
        }
        return false;
    }

}
