package unnamed;

import kotlin.coroutines.Continuation;

import dramerex.cn0;
import dramerex.go;
import dramerex.hm;
import dramerex.nw2;
import dramerex.pr0;

import android.Manifest;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.google.common.io.BaseEncoding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AppStorageUtils {
    public static Method getPropMethod;
    public static Method getPropDefaultMethod;
    public static Method getIntPropMethod;
    public static boolean reflectionReady;
    public static Method getBoolPropMethod;
    public static char crashlyticsStatus;
    public static boolean crashlyticsEnabled = true;
    public static final ValueFactory fourSlotCache = new ValueFactory(4);
    public static final ValueFactory twentySixSlotCache = new ValueFactory(26);

    public static final Object awaitCompletion(Continuation continuation) {
        Object result = CoroutineLauncher.withContext(AppDispatchers.mainImmediateContext,
                new AppTaskCoroutine(2, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    public static final void launchAsyncReceiver(BroadcastReceiver receiver, CoroutineContext coroutineContext, Function2 block) {
        BroadcastReceiver.PendingResult pendingResult = receiver.goAsync();
        DispatchersHolder dispatcher = DispatchersHolder.INSTANCE;
        String name = receiver.getClass().getName();
        CoroutineLauncher.launch(dispatcher, coroutineContext, 0, new ResumeHandler(name, block, pendingResult, null), 2);
    }

    public static Boolean readMoveAppsToSdConfig(BaseApplication2 app) {
        try {
            Integer resId = ResourceUtils.findResourceId(ResourceUtils.getModuleResources(), "config_move_apps_to_sd_card", "bool", "android");
            int id = resId != null ? resId : 0;
            if (id != 0) {
                return app.getResources().getBoolean(id);
            }
        } catch (Throwable ignored) {}
        return null;
    }

    public static final boolean isCoroutineActive(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(TypedHandler.VARIANT_SIX);
        return job == null || job.isActive();
    }

    public static void launchRootBatch(RootFuncWnd context, int count, int trimSuffix, ArrayList batch, ArrayList summary) {
        CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.defaultContext, 0, new BatchWorkScheduler(context, count, batch, trimSuffix, summary, null), 2);
    }

    public static MutableStateFlow createEmptyHolder() {
        return StateFlowKt.MutableStateFlow(null);
    }

    public static synchronized void initSystemPropertyMethods() {
        if (reflectionReady) return;
        reflectionReady = true;
        Class<?> systemPropertiesClass;
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            getPropMethod = systemPropertiesClass.getMethod("get", String.class);
            getPropMethod.setAccessible(true);
        } catch (Exception ignored) {}
        try {
            getPropDefaultMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            getPropDefaultMethod.setAccessible(true);
        } catch (Exception ignored) {}
        try {
            getIntPropMethod = systemPropertiesClass.getMethod("getInt", String.class, int.class);
            getIntPropMethod.setAccessible(true);
        } catch (Exception ignored) {}
        try {
            Method getLongMethod = systemPropertiesClass.getMethod("getLong", String.class, long.class);
            getLongMethod.setAccessible(true);
        } catch (Exception ignored) {}
        try {
            getBoolPropMethod = systemPropertiesClass.getMethod("getBoolean", String.class, boolean.class);
            getBoolPropMethod.setAccessible(true);
        } catch (Exception ignored) {}
        try {
            Method setPropMethod = systemPropertiesClass.getMethod("set", String.class, String.class);
            setPropMethod.setAccessible(true);
        } catch (Exception ignored) {}
    }

    public static int getSystemPropertyInt(String key) {
        initSystemPropertyMethods();
        try {
            if (getIntPropMethod != null) {
                Object intVal = getIntPropMethod.invoke(null, key, 0);
                if (intVal != null) {
                    return (Integer) intVal;
                }
            }
        } catch (Exception e) {
            // Ignore reflection errors and return 0
        }
        return 0;
    }

    public static void initCrashlytics(Context context, boolean enabled) {
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(enabled);
            if (enabled && crashlytics.didCrashOnPreviousExecution()) {
                AppLogger.log(context, "a crash detected during previous execution");
            }
            crashlyticsEnabled = enabled;
            crashlyticsStatus = '\u0001';
        } catch (Throwable t) {
            crashlyticsStatus = '\u0002';
        }
    }

    public static boolean isEmulatedStorage() {
        boolean emulated = false;
        try {
            emulated = Environment.isExternalStorageEmulated();
        } catch (Throwable ignored) {}
        return emulated;
    }

    public static String getSdCardPath(Context context, boolean withoutName) {
        String LgSdcardName = null;
        VolumeInfo sdCard = getFirstWritableVolume();
        if (sdCard == null) {
            List sdCards = StorageVolumeHelper.getVolumes((StorageManager) NetworkUtils.getContext().getSystemService(Context.STORAGE_SERVICE));
            Iterator it = sdCards.iterator();
            while (it.hasNext()) {
                VolumeInfo current = (VolumeInfo) it.next();
                if (current.getType() == VolumeInfo.TYPE_PUBLIC && current.isVisible() && current.isMountedWritable()) {
                    DiskInfo disk = current.getDisk();
                    if (disk != null && (disk.isSd() || disk.isUsb())) {
                        sdCard = current;
                        break;
                    }
                }
            }
        }
        if (sdCard != null) {
            LgSdcardName = StorageVolumeHelper.getBestVolumeDescription((StorageManager) context.getSystemService(Context.STORAGE_SERVICE), sdCard);
            if (LgSdcardName != null) {
                LgSdcardName = LgSdcardName.toUpperCase(Locale.getDefault());
            }
        }
        return (!withoutName && TextUtils.isEmpty(LgSdcardName)) ? context.getString(R.string.sys_sdcard) : LgSdcardName;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        initSystemPropertyMethods();
        try {
            if (getPropDefaultMethod != null) {
                return (String) getPropDefaultMethod.invoke(null, key, defaultValue);
            }
        } catch (Exception e) {
            // Ignore and return the fallback
        }
        return defaultValue;
    }

    public static void launchWidgetAsync(AppWidgetProvider provider, Function2 block) {
        launchAsyncReceiver(provider, AppDispatchers.defaultContext, block);
    }

    public static boolean getSystemPropertyBoolean(String key) {
        initSystemPropertyMethods();
        try {
            if (getBoolPropMethod != null) {
                Object boolObj = getBoolPropMethod.invoke(null, key, false);
                if (boolObj != null) {
                    return ((Boolean) boolObj).booleanValue();
                }
            }
        } catch (Exception e) {
            // Ignore errors and return false by default
        }
        return false;
    }

    public static boolean getSignalBoolean(JsonObject signals, JsonObject defaultSignals, pr0 signalName) {
        boolean v = false;
        try {
            v = signals.get(String.valueOf(signalName.getNumber())).getAsBoolean();
        } catch (Exception e) {
            try {
                v = defaultSignals.get(String.valueOf(signalName.getNumber())).getAsBoolean();
            } catch (Exception ee) {
                if (go.a() != dramerex.ho.PRODUCTION) {
                    throw sneakyThrow(new Exception("No default value for signal: " + signalName));
                }
            }
        }
        return v;
    }

    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job job = coroutineContext.get(TypedHandler.VARIANT_SIX);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    public static String getSdCardUuid() {
        String primaryUuid = getPrimaryStorageUuid();
        if (primaryUuid != null) {
            return primaryUuid;
        }
        List sdCards = StorageVolumeHelper.getVolumes((StorageManager) NetworkUtils.getContext().getSystemService(Context.STORAGE_SERVICE));
        Iterator it = sdCards.iterator();
        while (it.hasNext()) {
            VolumeInfo current = (VolumeInfo) it.next();
            if (current.getType() == VolumeInfo.TYPE_PUBLIC && current.isVisible() && current.isMountedWritable()) {
                DiskInfo disk = current.getDisk();
                if (disk != null && disk.isSd()) {
                    return current.getFsUuid();
                }
            }
        }
        return null;
    }

    public static void logUncaughtException(Thread thread, Throwable exception) {
        if (crashlyticsStatus == '\u0001' && crashlyticsEnabled) {
            String threadName = "null";
            if (thread != null) {
                threadName = thread.getName();
            }
            logCrashlyticsMessage("thread=" + (threadName == null ? "none" : threadName) + ", ex=" + exception);
            BaseApplication topActivity = ActivityProvider.getCurrentActivity();
            if (topActivity != null) {
                try {
                    ComponentName topActivityComp = AppUtils3.lock.findTopActivity(topActivity);
                    logCrashlyticsMessage("top activity=" + (topActivityComp != null ? topActivityComp.toShortString() : "null"));
                } catch (Throwable ignored) {}
            }
        }
    }

    public static ByteBufferUploadProvider wrapBytes(byte[] data, int offset, int length) {
        return new ByteBufferUploadProvider(0, ByteBuffer.wrap(data, offset, length).slice());
    }

    public static Boolean isSdCardMoveAllowedSamsung(BaseApplication2 app) {
        Object restrictionPolicy;
        Method mI;
        try {
            Class<?> mCls = Class.forName("android.app.enterprise.EnterpriseDeviceManager");
            Class<?> mCls2 = Class.forName("android.app.enterprise.RestrictionPolicy");

            Object obj = app.getSystemService("enterprise_policy");
            if (null != obj) {
                mI = mCls.getDeclaredMethod("getRestrictionPolicy");
                restrictionPolicy = mI.invoke(obj);
                if (restrictionPolicy != null) {
                    mI = mCls2.getDeclaredMethod("isSDCardMoveAllowed", new Class[]{Boolean.TYPE});

                    Boolean result = (Boolean) mI.invoke(restrictionPolicy, false);

                    return result;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Boolean canMoveAppsToSd() {
        String mf = Build.MANUFACTURER.toLowerCase();
        if (DeviceCompatUtils.isMiui() || DeviceCompatUtils.isOppoOrRealme() ||
                DeviceCompatUtils.isOnePlus() ||
                DeviceCompatUtils.isVivo() || "meizu".equals(mf)) {
            return false; //moving apps to sd is not supported
        }

        if (!isEmulatedStorage()) {
            return true;
        }

        if (TextUtils.isEmpty(getExternalStoragePath(true))) {
            return false;
        }
        Boolean ret;
        if ("samsung".equals(mf)) {
            if (null != (ret = isSdCardMoveAllowedSamsung(NetworkUtils.getContext()))) {
                return ret;
            }
        } else if ("asus".equals(mf)) {
            if (null != getSystemProperty("ro.bsp.app2sd", null)) {
                return getSystemPropertyBoolean("ro.bsp.app2sd");
            }
        } else if ("lge".equals(mf)) {
            ret = null;
            try {
                ret = Class.forName("com.lge.config.ConfigBuildFlags").getField("CAPP_MOVE_SDCARD").getBoolean(null);
            } catch (Throwable ignored) {}
            if (null != ret) {
                return ret;
            }
        } else if ("htc".equals(mf)) {
            if (null != getSystemProperty("ro.storage_structure", null)) {
                return getSystemPropertyInt("ro.storage_structure") == 10;
            }
        } else if ("sony".equals(mf)) {
            if (null != (ret = readMoveAppsToSdConfig(NetworkUtils.getContext()))) {
                return ret;
            }
        }

        final String state = getExternalStorageStatus();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Object[] devices = StoragePaths.findVolumeEntry();
            if (devices != null) {
                return (Boolean) devices[0];
            }
        }

        return null;
    }

    public static final DisposableHandle invokeOnJobCancel(Job job, boolean onCancelling, AbstractJobHandle handler) {
        if (job instanceof JobSupport) {
            return ((JobSupport) job).invokeOnCompletionInternal$kotlinx_coroutines_core(onCancelling, handler);
        }
        return job.invokeOnCompletion(handler.isCompleted(), onCancelling, new CacheSizeFunction(1, handler, AbstractJobHandle.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 5));
    }

    public static StringBuilder readFileToBuilder(File f) {
        StringBuilder pData = null;
        if (f.exists()) {
            FileInputStream inputStream = null;
            Reader fInReader = null;
            try {
                inputStream = new FileInputStream(f);
                fInReader = new InputStreamReader(inputStream, "UTF-8");
                pData = new StringBuilder(1024);
                char[] buf = new char[2048];
                while (true) {
                    int nRead = fInReader.read(buf);
                    if (nRead < 0) {
                        break;
                    }
                    if (nRead > 0) {
                        pData.append(buf, 0, nRead);
                    }
                }
            } catch (Throwable t) {
                //unexpected error
                pData = null;
            } finally {
                if (fInReader != null) {
                    AndroidUtils.closeQuietly(fInReader);
                }
                if (inputStream != null) {
                    AndroidUtils.closeQuietly(inputStream);
                }
            }
        }
        return pData;
    }

    public static byte[] decodeBase64(String base64Str, boolean safeUrl) {
        BaseEncoding encoder;
        if (safeUrl) {
            encoder = BaseEncoding.base64Url().omitPadding();
        } else {
            encoder = BaseEncoding.base64();
        }
        byte[] decoderResult = encoder.decode(base64Str);
        if (decoderResult.length == 0 && base64Str.length() > 0) {
            ArgumentChecker.logError("Unable to decode " + base64Str);
            return null;
        }
        return decoderResult;
    }

    public static String getExternalStorageStatus() {
        VolumeInfo volume = getFirstWritableVolume();
        if (volume != null) {
            switch (volume.getState()) {
                case VolumeInfo.STATE_BAD_REMOVAL:
                    return Environment.MEDIA_BAD_REMOVAL;

                case VolumeInfo.STATE_CHECKING:
                    return Environment.MEDIA_CHECKING;

                case VolumeInfo.STATE_EJECTING:
                    return Environment.MEDIA_EJECTING;

                case VolumeInfo.STATE_MOUNTED:
                    return Environment.MEDIA_MOUNTED;

                case VolumeInfo.STATE_MOUNTED_READ_ONLY:
                    return Environment.MEDIA_MOUNTED_READ_ONLY;

                case VolumeInfo.STATE_REMOVED:
                    return Environment.MEDIA_REMOVED;

                case VolumeInfo.STATE_UNMOUNTED:
                    return Environment.MEDIA_UNMOUNTED;

                case VolumeInfo.STATE_UNMOUNTABLE:
                    return Environment.MEDIA_UNMOUNTABLE;
            }
            return Environment.MEDIA_UNKNOWN;
        }

        if (isEmulatedStorage() && !Environment.isExternalStorageRemovable()) {
            String path = getExternalStoragePath(false);
            if (path != null) {
                File file = new File(path);
                try {
                    return Environment.getStorageState(file);
                } catch (Throwable ignored) {
                    return Environment.MEDIA_UNKNOWN;
                }
            }
            return "emulated";
        }
        try {
            return Environment.getExternalStorageState();
        } catch (Throwable ignored) {
            return Environment.MEDIA_UNKNOWN;
        }
    }

    public static void logCrashlyticsMessage(String message) {
        if (crashlyticsStatus == '\u0001' && crashlyticsEnabled) {
            try {
                FirebaseCrashlytics.getInstance().log(message);
            } catch (Throwable ignored) {}
        }
    }

    public static boolean hasDeleteCacheMethod() {
        if (RootBatchHandleAppsWorker.rootAvailable == null) {
            try {
                Class[] types = new Class[2];
                types[0] = String.class;
                types[1] = IPackageDataObserver.class;
                RootBatchHandleAppsWorker.reflectMethod = PackageManager.class.getMethod("deleteApplicationCacheFiles", types);
                RootBatchHandleAppsWorker.rootAvailable = true;
            } catch (Throwable th) {
                //reflect failed
                RootBatchHandleAppsWorker.rootAvailable = false;
            }
        }
        return RootBatchHandleAppsWorker.rootAvailable;
    }

    public static String getExternalStoragePath(boolean expected) {
        String path = getVolumePath(expected);
        if (path != null) {
            return path;
        }
        if (isEmulatedStorage() && !Environment.isExternalStorageRemovable()) {
            return StoragePaths.getExternalSdPath(expected);
        }

        File file = null;
        try {
            file = Environment.getExternalStorageDirectory();
        } catch (Throwable ignored) {}
        return file != null ? file.getPath() : null;
    }

    public static boolean isCrashReportingOptedOut() {
        return DefaultPool.pool.getOrCreateEntry("_Crashlytics").getBoolean("udc", false);
    }

    public static String getPrimaryStorageUuid() {
        VolumeInfo primaryVolume = getFirstWritableVolume();
        if (primaryVolume != null) {
            if (VolumeInfo.ID_PRIVATE_INTERNAL.equals(primaryVolume.getId())) {
                return "private_internal";
            } else if (primaryVolume.isPrimaryPhysical()) {
                return StorageManager.UUID_PRIMARY_PHYSICAL;
            } else {
                return primaryVolume.getFsUuid();
            }
        }
        return null;
    }

    public static String getVolumePath(boolean expected) {
        VolumeInfo volume = getFirstWritableVolume();
        if (volume != null) {
            File file = volume.getPath();
            if (file != null && (!expected || file.exists())) {
                return file.getPath();
            }
        }
        return null;
    }

    public static long getSignalTimeoutMs(JsonObject signals, JsonObject defaultSignals, pr0 signalName, long defaultMs) {
        long result = defaultMs;
        try {
            result = DeviceUtils.toMillis(signals.get(String.valueOf(signalName.getNumber())).getAsInt(), TimeUnits.MILLISECONDS);
        } catch (Exception e) {
            try {
                result = DeviceUtils.toMillis(defaultSignals.get(String.valueOf(signalName.getNumber())).getAsInt(), TimeUnits.MILLISECONDS);
            } catch (Exception ee) {
                if (go.a() != dramerex.ho.PRODUCTION) {
                    throw sneakyThrow(new Exception("No default value for signal: " + signalName));
                }
            }
        }
        return result;
    }

    public static long getSignalTimeout(cn0 config, pr0 signalName) {
        JsonObject defaultTimeouts = cn0.A;
        JsonObject timeouts = (JsonObject) config.a("gads:signal_source_timeouts_ms", defaultTimeouts,
                hm.i);
        return getSignalTimeoutMs(timeouts, defaultTimeouts, signalName,
                nw2.MEDIUM.a);
    }

    public static VolumeInfo getFirstWritableVolume() {
        ArrayList sdCards = StorageVolumeHelper.getSdVolumes((StorageManager) NetworkUtils.getContext().getSystemService(Context.STORAGE_SERVICE));
        int sdCount = sdCards.size();
        for (int i = 0; i < sdCount; ++i) {
            VolumeInfo volume = (VolumeInfo) sdCards.get(i);
            if (volume.isMountedWritable()) {
                return volume;
            }
        }

        return null;
    }

    public static final void throwIfCancelled(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(TypedHandler.VARIANT_SIX);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final void launchRunnableAsync(AppWidgetProvider provider, Runnable runnable) {
        launchWidgetAsync(provider, new CoroutineTask(runnable, null, 15));
    }

    public static boolean writeStringToFile(File f, String data) {
        boolean isOk = true;
        FileOutputStream outputStream = null;
        OutputStreamWriter writer = null;
        try {
            outputStream = new FileOutputStream(f);
            writer = new OutputStreamWriter(outputStream, "UTF-8");
            int max = data.length();
            int start = 0;
            final int MAX_BUF = 2048;
            char[] buf = new char[MAX_BUF];
            while (start < max) {
                int end = start + MAX_BUF;
                if (end > max) {
                    end = max;
                }
                data.getChars(start, end, buf, 0);
                writer.write(buf, 0, end - start);
                start = end;
            }
        } catch (Throwable t) {
            //unexpected error
            isOk = false;
        } finally {
            if (writer != null) {
                if (isOk) {
                    try {
                        writer.flush();
                    } catch (Throwable flushError) {
                        isOk = false;
                    }
                }
            }
            if (outputStream != null) {
                if (isOk) {
                    try {
                        outputStream.getChannel().force(true);
                    } catch (Throwable ignored) {}
                }
            }
            if (writer != null) {
                AndroidUtils.closeQuietly(writer);
            }
            if (outputStream != null) {
                AndroidUtils.closeQuietly(outputStream);
            }
        }
        return isOk;
    }

    public static void recordCrashlyticsException(Throwable exception) {
        if (crashlyticsStatus == '\u0001' && crashlyticsEnabled) {
            try {
                FirebaseCrashlytics.getInstance().recordException(exception);
            } catch (Throwable ignored) {}
        }
    }

    public static void setCrashReportingEnabled(Context context, boolean enabled) {
        if (enabled) {
            if (!PermissionUtils.isPermissionGranted(context, Manifest.permission.INTERNET)) {
                initCrashlytics(context, false);
                return;
            }
            if (isCrashReportingOptedOut()) {
                initCrashlytics(context, false);
                return;
            }
        } else if (isCrashReportingOptedOut()) {
            AppLogger.log(context, "crashlytics disabled by user");
        }

        initCrashlytics(context, enabled);
        if (crashlyticsStatus == '\u0001') {
            ActivityProvider.getCurrentActivity();
            ResultUtils.dispatchEvent(new JobRunnable(1));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
