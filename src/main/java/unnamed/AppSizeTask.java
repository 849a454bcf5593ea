/*
 * A coroutine body that adds up the on-disk size of one installed app. It resolves the app's
 * ApplicationInfo, then adds the base APK and each split APK into apkSize and apkLog. It then
 * walks the native library directory and adds each file it admits into libSize and libLog. The
 * caller supplies the holders and builders and they are changed in place, so one set can build up
 * totals across several tasks. The task itself yields only Unit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;

import java.io.File;
import kotlin.coroutines.Continuation;

public final class AppSizeTask extends AbstractLambda implements SuspendInvoker {
    public final Context context;
    public final AppEntry app;
    public final StringBuilder apkLog;
    public final LongHolder apkSize;
    public final StringBuilder libLog;
    public final LongHolder libSize;


    public AppSizeTask(Context context, AppEntry app, StringBuilder apkLog, LongHolder apkSize, StringBuilder libLog, LongHolder libSize, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.app = app;
        this.apkLog = apkLog;
        this.apkSize = apkSize;
        this.libLog = libLog;
        this.libSize = libSize;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.unwrapFailure(obj);
        PackageManager pm = this.context.getApplicationContext().getPackageManager();
        // If the package cannot be resolved to an ApplicationInfo, the task ends at once and
        // neither total changes.
        ApplicationInfo ai = PackageUtils.getApplicationInfoSafe(pm, this.app.packageName, PackageUtils.highBitFlag);
        if (ai == null) {
            return UnitValue.INSTANCE;
        }
        File apk = PackageInfoUtils.findApkFile(ai);
        if (apk != null) {
            // File.length() returns 0 for a file that does not exist. Such an APK adds nothing to
            // the total but still gets a log entry.
            long apkLength = apk.length();
            AdHostWnd.appendSize(apkLength, apk.getAbsolutePath(), this.apkLog);
            this.apkSize.value += apkLength;
        }
        String[] splitSourceDirs = ai.splitSourceDirs;
        // Each split path is sized the same way as the base APK. For example, a 20 MB base plus
        // two 5 MB splits raises apkSize by 30 MB.
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            for (String splitDir : splitSourceDirs) {
                File splitApk = new File(splitDir);
                long splitLength = splitApk.length();
                AdHostWnd.appendSize(splitLength, splitDir, this.apkLog);
                this.apkSize.value += splitLength;
            }
        }
        String nativeLibDir = ai.nativeLibraryDir;
        if (nativeLibDir != null && nativeLibDir.length() > 0) {
            File nativeLibDirFile = new File(nativeLibDir);
            File[] libFiles = null;
            // listFiles returns null for a directory that is missing or unreadable, and any
            // Throwable is swallowed. Either way, libSize stays unchanged.
            try {
                libFiles = nativeLibDirFile.listFiles();
            } catch (Throwable th2) {
            }
            if (libFiles != null && libFiles.length != 0) {
                Object libSequence = libFiles.length == 0 ? EmptySequence.INSTANCE : new SwitchableIterable(0, libFiles);
                // Only the files that pass the filter built with DispatchFunction(2) are logged
                // and counted.
                FilteredIterator iterator = new FilteredIterator(new MultiKindIterable(libSequence, new DispatchFunction(2), 0));
                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    String path = file.getAbsolutePath();
                    long len = file.length();
                    AdHostWnd.appendSize(len, path, this.libLog);
                    this.libSize.value += len;
                }
            }
        }
        return UnitValue.INSTANCE;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh task with the same targets, bound to the given continuation.
        return new AppSizeTask(this.context, this.app, this.apkLog, this.apkSize, this.libLog, this.libSize, continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new task right away. Its body never suspends, so all the totals are updated
        // before Unit comes back.
        AppSizeTask appSizeTask = (AppSizeTask) create(obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        appSizeTask.invokeSuspend(unitValue);
        return unitValue;
    }
}
