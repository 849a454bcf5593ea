/*
 * Builds a snapshot of one installed package from PackageManager data: a label with system
 * markers, enabled and system state, whether the package can be placed on other storage, the kinds
 * of components it declares, version and install times, and its installer. The constructor
 * computes all of this once, and fromPackageName looks up ApplicationInfo first and returns null
 * for an unknown package. Size fields start at -1 and outside code fills them in; the size getters
 * add only positive parts. Several checks run on first use and are cached in nullable or tri-state
 * byte fields, and reflection handles for hidden platform APIs sit in static fields shared by
 * every instance.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import androidx.core.util.Pair;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppEntry {
    /**
     * The first constructed entry reads this from SharedHelpers.getInstallLocation;
     * Integer.MIN_VALUE means it has not been read yet.
     */
    public static int cachedMode = Integer.MIN_VALUE;
    /**
     * The first constructed entry copies Build.VERSION.SDK_INT here; -1 means it has not been
     * copied yet.
     */
    public static int sdkSdkInt = -1;
    public final boolean systemApp;
    public final String packageName;
    /**
     * The sizes in this group stay -1, meaning unknown, until outside code sets them.
     */
    public long dataSize;
    public long appSize;
    public long cacheSize;
    public String label;
    public final long versionCode;
    public final String installerPackage;
    /**
     * Holds the hidden ApplicationInfo.isForwardLocked method, found by reflection before Android
     * 10. It is shared by all entries and stays null until a lookup succeeds.
     */
    public static Method isForwardLockedMethod;
    public final boolean movable;

    /**
     * Tri-state cache for isMovable: 0 means not computed, 1 means true, -1 means false.
     */
    public byte movableCache;
    /**
     * True for a non-system app or an updated system app, and false when appInfo is null.
     */
    public final boolean notSystem;
    public final boolean isSystem;
    /**
     * Holds the lazily computed answers for isRemovable and isHomeLauncher; null means not
     * computed yet.
     */
    public Boolean cachedRemovable;
    public Boolean cachedHomeApp;
    public boolean enabled;
    public boolean unsafeToMove;
    public boolean onExternalStorage;
    public final long diskUsage;
    public final long lastUpdateTime;
    public final long firstInstallTime;
    public final String versionName;
    public ApplicationInfo appInfo;
    // size of situated in external storage
    public long externalAppSize;
    public long externalCacheSize;
    public long externalDataSize;
    /**
     * Tri-state cache for hasLaunchIntent, using the same encoding as movableCache.
     */
    public byte cachedLaunchable;
    /**
     * A bit set of COMPFLAG_* values. It is filled only when canInstallToSd is true and the
     * detailed package info can be read; otherwise it stays 0.
     */
    public int componentFlags;
    public final static int COMPFLAG_WIDGET = 1;
    public final static int COMPFLAG_WALLPAPER = 1 << 2;
    public final static int COMPFLAG_LIVE_FOLDER = 1 << 3;
    public final static int COMPFLAG_INPUT = 1 << 4;
    public final static int COMPFLAG_BOOT = 1 << 5;
    public final static int COMPFLAG_DEVICE = 1 << 6;
    public final static int COMPFLAG_AUTHENTICATOR = 1 << 7;
    public final static int COMPFLAG_SYNC = 1 << 8;
    public Long cachedValue = null;
    public final String installerLabel;
    /**
     * Holds the hidden ApplicationInfo.privateFlags field, opened by reflection on Android 10 and
     * later. It is shared and stays null until found.
     */
    public static Field privateFlagsField;
    /**
     * Set once in the constructor and returned by canMoveToSd.
     */
    public boolean canInstallToSd;
    public boolean extraFlag;

    public AppEntry(PackageManager pm, String packageName,
                    ApplicationInfo appInfo) {
        // Only the first entry reads these static settings; later entries reuse them.
        if (cachedMode == Integer.MIN_VALUE) {
            cachedMode = SharedHelpers.getInstallLocation();
        }
        if (sdkSdkInt < 0) {
            sdkSdkInt = Build.VERSION.SDK_INT;
        }
        // Marks every size as unknown before outside code fills them in.
        this.resetSizes();
        this.appInfo = appInfo;
        // A null appInfo counts as enabled, while the system and stopped flags below count as
        // false.
        this.enabled = !(appInfo != null && !appInfo.enabled);
        this.systemApp = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        this.extraFlag = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        this.movable = SdkInfo.isArchived(appInfo);
        this.notSystem = appInfo != null && ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        this.isSystem = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        // The result is not stored; the call fills the static reflection handles that later
        // isForwardLockedApp calls reuse.
        isForwardLockedApp(appInfo);
        this.packageName = packageName;
        // The label comes from the shared label cache or from PackageManager. decorateName then
        // adds a "*" suffix for a system app that was never updated and a "#" suffix for an
        // updated one.
        this.label = decorateName(this.notSystem, getLabel(NetworkUtils.getInstance(), pm, appInfo,
                packageName), isSystem);
        this.canInstallToSd = false;
        if (appInfo != null) {
            // An app already flagged as on external storage becomes a candidate without further
            // checks.
            this.onExternalStorage = (appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
            if (this.onExternalStorage) {
                canInstallToSd = true;
            } else {
                final boolean forceAllowed = MiscUtils.isForceAllowOnExternal(NetworkUtils.getInstance());
                // With a storage volume path, the decision uses a per-volume candidate list.
                // Without one, it rests on the forward-lock preference and the manifest install
                // location.
                if (AppStorageUtils.getVolumePath(false) != null) {
                    // The hidden getPackageCandidateVolumes is looked up once and cached in
                    // PackageUtils. If it is missing, the null handle sends every entry to the
                    // manual fallback below.
                    if (PackageUtils.candidateVolumesMethod == null) {
                        try {
                            PackageUtils.candidateVolumesMethod = PackageManager.class
                                    .getDeclaredMethod("getPackageCandidateVolumes", ApplicationInfo.class);
                        } catch (NoSuchMethodException e) {
                            AppLogger.logDebug(ActivityProvider.getContext(), "PackageManager.getPackageCandidateVolumes() not found");
                        }
                    }
                    final Method candidateVolumesMethod = PackageUtils.candidateVolumesMethod;
                    List volumes;
                    {
                        try {
                            if (candidateVolumesMethod == null) {
                                throw new NoSuchMethodException("getPackageCandidateVolumes");
                            }
                            // A result that is not a List counts as no candidates, which leaves
                            // canInstallToSd false.
                            Object result = candidateVolumesMethod.invoke(pm, appInfo);
                            volumes = result instanceof List ? (List) result : new ArrayList<>();
                        } catch (Exception e) {
                            // work out the candidate volumes by hand
                            Context context = ActivityProvider.getContext();
                            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                            // The hidden getPackageCurrentVolume is looked up and cached the same
                            // way. A missing method or a failed call leaves currentVolume null.
                            if (PackageUtils.currentVolumeMethod == null) {
                                try {
                                    PackageUtils.currentVolumeMethod = PackageManager.class
                                            .getDeclaredMethod("getPackageCurrentVolume", ApplicationInfo.class);
                                } catch (NoSuchMethodException e1) {
                                    AppLogger.logDebug(ActivityProvider.getContext(), "PackageManager.getPackageCurrentVolume() not found");
                                }
                            }
                            final Method currentVolumeMethod = PackageUtils.currentVolumeMethod;
                            VolumeInfo currentVolume;
                            if (currentVolumeMethod != null) {
                                try {
                                    currentVolume = (VolumeInfo) currentVolumeMethod.invoke(pm, appInfo);
                                } catch (Exception e1) {
                                    ActivityProvider.logError("failed to call PackageManager.getPackageCurrentVolume()", e1);
                                    currentVolume = null;
                                }
                            } else {
                                currentVolume = null;
                            }
                            ArrayList<VolumeInfo> candidates = new ArrayList<>();
                            for (VolumeInfo volume : (List<VolumeInfo>) StorageVolumeHelper.getVolumes(storageManager)) {
                                // The current volume skips the filters and is always kept. When
                                // the current volume is unknown, every volume goes through the
                                // filters.
                                if (currentVolume == null || !Objects.equals(volume, currentVolume)) {
                                    final boolean volumeForceAllowed = MiscUtils.isForceAllowOnExternal(context);
                                    // "private" is the id of the internal volume
                                    if (!"private".equals(volume.getId())) {
                                        // Volumes other than the internal one are dropped for
                                        // system apps. They are also dropped when the app's
                                        // install location is internal-only or unspecified (unless
                                        // force-allowed), or when the volume is not mounted
                                        // writable.
                                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                            continue;
                                        }
                                        PackageInfo volumePackageInfo = PackageUtils.getPackageInfoSafe(pm, appInfo.packageName, 0L);
                                        int installLocation = volumePackageInfo != null ? volumePackageInfo.installLocation : -1;
                                        if (!volumeForceAllowed && (installLocation == PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY
                                                || installLocation == -1)
                                                || !volume.isMountedWritable()) {
                                            continue;
                                        }
                                        // The primary physical volume is skipped for an app
                                        // already flagged as on external storage.
                                        if (volume.isPrimaryPhysical()) {
                                            if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                                                continue;
                                            }
                                        } else {
                                            DiskInfo disk;
                                            // only a visible public SD volume or a private volume
                                            if ((volume.getType() != 0 || !volume.isVisible()
                                                    || (disk = volume.getDisk()) == null || !disk.isSd())
                                                    && volume.getType() != 1) {
                                                continue;
                                            }
                                        }
                                    }
                                }
                                candidates.add(volume);
                            }
                            volumes = candidates;
                        }
                    }
                    // consider a volume to install package
                    this.canInstallToSd = volumes.size() > 1;
                    // Unless force-allowed, a non-system app is refused even with several
                    // candidates when its install location is unspecified. That is -1, which also
                    // stands in when the package info cannot be read.
                    if (canInstallToSd && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        if (!forceAllowed) {
                            PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(pm, appInfo.packageName, PackageUtils.highBitFlag);
                            if (-1 == (packageInfo != null ? packageInfo.installLocation : -1)) {
                                this.canInstallToSd = false;
                            }
                        }
                    }
                } else {
                    // When the ignore_lock_apps preference is on, forward-locked apps are
                    // excluded. System apps are excluded either way.
                    final boolean withForwardLockedFilter = SettingsFragment.getAppPreferences(NetworkUtils.getInstance())
                            .getBoolean("ignore_lock_apps", false);
                    if ((withForwardLockedFilter ? !isForwardLockedApp(appInfo)
                            && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 :
                            (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                        // Force-allow accepts every app that reached this point without reading
                        // its manifest.
                        if (forceAllowed) {
                            this.canInstallToSd = true;
                        } else {
                            PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(pm, appInfo.packageName, PackageUtils.highBitFlag);
                            // only preferExternal/auto app
                            int installLocation = (packageInfo != null ? packageInfo.installLocation : -1);
                            if (installLocation == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL ||
                                    installLocation == PackageInfo.INSTALL_LOCATION_AUTO) {
                                this.canInstallToSd = true;
                            }
                        }
                    }
                }
            }
        }
        this.unsafeToMove = false;
        // Under force-allow, an app can be a candidate even when its manifest asks for
        // internal-only or leaves the location unspecified; such entries are flagged unsafeToMove.
        if (this.canInstallToSd && MiscUtils.isForceAllowOnExternal(NetworkUtils.getInstance())) {
            int installLocation;
            if (appInfo == null) {
                installLocation = PackageInfo.INSTALL_LOCATION_AUTO;
            } else {
                PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(pm, appInfo.packageName, PackageUtils.highBitFlag);
                installLocation = packageInfo != null ? packageInfo.installLocation : -1;
            }
            if (installLocation == PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY || installLocation == -1) {
                this.unsafeToMove = true;
            }
        }
        PackageInfo packageInfo2 = null;
        // One query asks for receivers, services, meta-data and permissions. The same package info
        // is reused below for the version and time fields.
        if (canInstallToSd) {
            componentFlags = 0;
            packageInfo2 = PackageUtils.getPackageInfoSafe(pm, this.packageName,
                    PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES |
                            PackageManager.GET_META_DATA | PackageManager.GET_PERMISSIONS);
            if (packageInfo2 != null) {
                boolean haveBootPerms = false;
                final String[] requestedPermissions = packageInfo2.requestedPermissions;
                if (requestedPermissions != null) {
                    for (final String requestedPermission : requestedPermissions) {
                        if (requestedPermission != null && requestedPermission.equals(
                                "android.permission.RECEIVE_BOOT_COMPLETED")) {
                            haveBootPerms = true;
                            break;
                        }
                    }
                }
                if (haveBootPerms) {
                    componentFlags |= COMPFLAG_BOOT;
                }

                // A receiver that declares app widget meta-data, or that is guarded by
                // BIND_DEVICE_ADMIN, sets its bit. The loop stops early once both bits are set.
                if (packageInfo2.receivers != null) {
                    for (ActivityInfo ainfo : packageInfo2.receivers) {
                        final boolean isWidget = ainfo.metaData != null && ainfo.metaData.containsKey("android.appwidget.provider");
                        final boolean isDevice = ainfo.permission != null && ainfo.permission.equals("android.permission.BIND_DEVICE_ADMIN");
                        if (isWidget) {
                            componentFlags |= COMPFLAG_WIDGET;
                        }
                        if (isDevice) {
                            componentFlags |= COMPFLAG_DEVICE;
                        }
                        // widget & device admin
                        if ((componentFlags & COMPFLAG_WIDGET) == 1 && (componentFlags & COMPFLAG_DEVICE) == 1 << 6) {
                            break;
                        }
                    }
                }
                // A service without meta-data cannot match any key, so it is skipped. The loop
                // ends once all four service bits are set.
                if (packageInfo2.services != null) {
                    for (ServiceInfo sinfo : packageInfo2.services) {
                        if (sinfo.metaData == null) {
                            continue;
                        }

                        final boolean isWallpaper = sinfo.metaData.containsKey("android.service.wallpaper");
                        final boolean isInput = sinfo.metaData.containsKey("android.view.im");
                        final boolean isAuthenticator = sinfo.metaData.containsKey("android.accounts.AccountAuthenticator");
                        final boolean isSync = sinfo.metaData.containsKey("android.content.SyncAdapter");
                        if (isWallpaper) {
                            componentFlags |= COMPFLAG_WALLPAPER;
                        }
                        if (isInput) {
                            componentFlags |= COMPFLAG_INPUT;
                        }
                        if (isAuthenticator) {
                            componentFlags |= COMPFLAG_AUTHENTICATOR;
                        }
                        if (isSync) {
                            componentFlags |= COMPFLAG_SYNC;
                        }
                        // wallpaper & input & authenticator & sync
                        if ((componentFlags & COMPFLAG_WALLPAPER) == 1 << 2 && (componentFlags & COMPFLAG_INPUT) == 1 << 4 && (componentFlags & COMPFLAG_AUTHENTICATOR) == 1 << 7 && (componentFlags & COMPFLAG_SYNC) == 1 << 8) {
                            break;
                        }
                    }
                }
                // An activity inside this package that resolves CREATE_LIVE_FOLDER sets
                // COMPFLAG_LIVE_FOLDER.
                Intent intent = new Intent("android.intent.action.CREATE_LIVE_FOLDER");
                intent.setPackage(this.packageName);
                final boolean b = pm.resolveActivity(intent, 0) != null;
                if (b) {
                    componentFlags |= COMPFLAG_LIVE_FOLDER;
                }
            }
        }
        // When no scan ran or its query failed, a plain query supplies the version and time
        // fields.
        if (packageInfo2 == null) {
            packageInfo2 = PackageUtils.getPackageInfoSafe(pm, this.packageName, PackageUtils.highBitFlag);
        }
        // A missing versionName becomes an empty string. Missing package info leaves versionName
        // null and every numeric field 0.
        if (packageInfo2 != null) {
            this.versionCode = PackageInfoUtils.getArchiveTime(packageInfo2);
            this.lastUpdateTime = packageInfo2.lastUpdateTime;
            this.firstInstallTime = packageInfo2.firstInstallTime;
            this.versionName = packageInfo2.versionName != null ? packageInfo2.versionName : "";
            this.diskUsage = PackageInfoUtils.getVersionCode(packageInfo2);
        } else {
            this.versionCode = 0;
            this.lastUpdateTime = 0;
            this.firstInstallTime = 0;
            this.versionName = null;
            this.diskUsage = 0;
        }

        // An empty installer name is stored as null. An exception from getInstallerPackageName
        // leaves the installer null and its label empty.
        String installerPackage = null;
        String installerLabel = "";
        try {
            installerPackage = pm.getInstallerPackageName(this.packageName);
            if (TextUtils.isEmpty(installerPackage)) {
                installerPackage = null;
            }
            if (installerPackage != null) {
                installerLabel = getLabel(NetworkUtils.getInstance(), pm, PackageUtils.getApplicationInfoSafe(pm, installerPackage, PackageUtils.highBitFlag), installerPackage);
            }
        } catch (Exception e) {
            // installer details are optional
        }
        this.installerPackage = installerPackage;
        this.installerLabel = installerLabel;
    }

    /**
     * Gets a display label, using the persistent LabelCache first. On a miss it loads the label
     * from applicationInfo, uses the package name when applicationInfo is null or loading throws,
     * and uses a string resource when the result is empty; it then stores the label under the
     * package name. The cache singleton is created with double-checked locking, and each read and
     * write holds the cache's lock.
     */
    public static String getLabel(Context context, PackageManager pm, ApplicationInfo applicationInfo, String packageName) {
        if (LabelCache.instance == null) {
            synchronized (LabelCache.class) {
                if (LabelCache.instance == null) {
                    LabelCache.instance = new LabelCache(context.getApplicationContext());
                }
            }
        }
        LabelCache labelCache = LabelCache.instance;

        String label;
        synchronized (labelCache) {
            label = labelCache.store.getString(packageName, null);
        }
        if (label != null) {
            return label;
        }

        if (applicationInfo != null) {
            try {
                label = applicationInfo.loadLabel(pm).toString();
            } catch (Throwable ignored) {
                label = packageName;
            }
        } else {
            label = packageName;
        }

        if (TextUtils.isEmpty(label)) {
            label = context.getString(2131886318);
        }
        synchronized (labelCache) {
            String cachedLabel = label == null ? packageName : label;
            // The editor is created on the first write and then reused; save runs after every
            // store.
            if (labelCache.editor == null) {
                labelCache.editor = new PreferenceEditor(labelCache.store);
            }
            labelCache.editor.putString(packageName, cachedLabel);
            labelCache.save();
        }

        return label;
    }

    /**
     * For example, a system app that was never updated becomes "Clock*", an updated system app
     * becomes "Clock#", and a user app stays "Clock".
     */
    public static String decorateName(boolean notSystem, String label, boolean isSystem) {
        if (!notSystem) {
            return ConcatHashUtils.concat2(label, "*");
        }
        if (isSystem) {
            return ConcatHashUtils.concat2(label, "#");
        }
        return label;
    }

    /**
     * @param packageName The package name of the target application
     * @return {@link AppEntry} or null if no such package installed
     */
    public static AppEntry fromPackageName(Context context,
                                           String packageName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = PackageUtils.getApplicationInfoSafe(pm, packageName, 0);
        if (appInfo == null) {
            return null;
        }
        PrefWnd.isRootAppMoverEnabled(context);
        return new AppEntry(pm, packageName, appInfo);
    }

    /**
     * Reads the forward-lock state through hidden APIs: the privateFlags field on Android 10 and
     * later, and the isForwardLocked method before that. The handles live in static fields. A
     * failed lookup leaves the handle null so the next call tries again, and any failure returns
     * false.
     */
    public static boolean isForwardLockedApp(ApplicationInfo info) {
        if (info == null)
            return false;
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            if (privateFlagsField == null) {
                try {
                    privateFlagsField = ApplicationInfo.class.getDeclaredField("privateFlags");
                    privateFlagsField.setAccessible(true);
                } catch (Exception e) {
                }
            }
        } else if (isForwardLockedMethod == null) {
            try {
                isForwardLockedMethod = ApplicationInfo.class.getMethod("isForwardLocked", (Class<?>[]) null);
            } catch (Exception e) {
            }
        }
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            if (privateFlagsField != null) {
                try {
                    // forward-lock bit of privateFlags
                    return (((Integer) privateFlagsField.get(info)) & (1 << 2)) != 0;
                } catch (Exception e) {
                }
            }
        } else if (isForwardLockedMethod != null) {
            try {
                return (Boolean) isForwardLockedMethod.invoke(info);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Computed once and cached. The result is true only for a system app that meets all of these:
     * its signature differs from the "android" package's (or that signature can't be read), it has
     * no HOME activity, it has no active device admin, and it is not in ProtectedPackages. Every
     * other case gives false.
     */
    public boolean isHomeLauncher(PackageManager pm) {
        if (cachedHomeApp != null) {
            return cachedHomeApp;
        }
        // The cache is set to false first, so every early exit below leaves false stored.
        cachedHomeApp = false;
        if (systemApp) {
            ApplicationInfo appInfo = this.appInfo;
            if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The "android" package signature is fetched once and shared across entries
                // through AppUtils3.
                if (AppUtils3.signature == null) {
                    AppUtils3.signature = PackageInfoUtils.getSignature(pm, "android");
                }
                if (AppUtils3.signature == null || !AppUtils3.signature.equals(PackageInfoUtils.getSignature(pm, appInfo.packageName))) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setPackage(appInfo.packageName);
                    List<ResolveInfo> home = pm.queryIntentActivities(intent, 0);
                    if (home == null || home.size() <= 0) {
                        if (!RootUtils.hasActiveAdmins((DevicePolicyManager) NetworkUtils.getInstance()
                                .getSystemService(Context.DEVICE_POLICY_SERVICE), appInfo.packageName)) {
                            boolean isProtected;
                            synchronized (ProtectedPackages.lock) {
                                isProtected = ProtectedPackages.packages.contains(appInfo.packageName);
                            }
                            if (!isProtected) {
                                cachedHomeApp = true;
                            }
                        }
                    }
                }
            }
        }
        return cachedHomeApp;
    }

    public boolean isMovable(PackageManager pm) {
        // Runs StorageUtils.isModuleApp only on the first call; later calls read the cached byte.
        if (movableCache == 0) {
            movableCache = StorageUtils.isModuleApp(pm, this.packageName) ? (byte) 1 : (byte) -1;
        }
        return movableCache == (byte) 1;
    }

    /**
     * Adds only positive sizes, so the -1 "unknown" markers count as 0. For example, appSize 1000,
     * cacheSize -1 and dataSize 500 give 1500, plus the external parts when withExternal is true.
     */
    public long getTotalSize(boolean withExternal) {
        long size = 0;
        if (appSize > 0)
            size = appSize;
        if (cacheSize > 0)
            size += cacheSize;
        if (dataSize > 0)
            size += dataSize;
        if (withExternal) {
            if (externalAppSize > 0)
                size += externalAppSize;
            if (externalCacheSize > 0)
                size += externalCacheSize;
            if (externalDataSize > 0)
                size += externalDataSize;
        }
        return size;
    }

    public void resetSizes() {
        this.dataSize = -1;
        this.appSize = -1;
        this.cacheSize = -1;
        this.externalAppSize = -1;
        this.externalCacheSize = -1;
        this.externalDataSize = -1;
    }

    /**
     * Cached after the first call. The result is true only when appInfo exists, the package has no
     * active device admin, and BlockedPackages (read under its lock) does not list it.
     */
    public boolean isRemovable() {
        if (this.cachedRemovable == null) {
            boolean removable = false;
            if (this.appInfo != null && !RootUtils.hasActiveAdmins((DevicePolicyManager) NetworkUtils.getInstance()
                    .getSystemService(Context.DEVICE_POLICY_SERVICE), this.appInfo.packageName)) {
                boolean isBlocked;
                synchronized (BlockedPackages.lock) {
                    isBlocked = BlockedPackages.packages.contains(this.appInfo.packageName);
                }
                if (!isBlocked) {
                    removable = true;
                }
            }
            this.cachedRemovable = removable;
        }
        return this.cachedRemovable;
    }

    /**
     * Checked once, so later changes to the package's launch activity are not picked up by this
     * entry.
     */
    public boolean hasLaunchIntent(PackageManager pm) {
        if (this.cachedLaunchable == 0) {
            this.cachedLaunchable = pm.getLaunchIntentForPackage(this.packageName) != null ? (byte) 1 : (byte) -1;
        }

        return this.cachedLaunchable == (byte) 1;
    }

    /**
     * Adds the internal cache size and, when withExternal is set, the external cache size,
     * counting only positive values.
     */
    public long getCacheSize(boolean withExternal) {
        long size = 0;
        if (cacheSize > 0)
            size += cacheSize;
        if (withExternal) {
            if (externalCacheSize > 0)
                size += externalCacheSize;
        }
        return size;
    }

    /**
     * The code size: dataSize and externalAppSize hold the code parts (see PackageSizeLoader.applyStats).
     */
    public long getAppSize(boolean withExternal) {
        return getDataSize(withExternal);
    }

    /**
     * Returns the value decided in the constructor, so changes to the package or to settings show
     * up only in a newly built entry.
     */
    public boolean canMoveToSd() {
        PrefWnd.isRootAppMoverEnabled(NetworkUtils.getInstance());
        return canInstallToSd;
    }

    /**
     * Adds dataSize and, when withExternal is set, externalAppSize, counting only positive values;
     * getAppSize returns the same sum.
     */
    public long getDataSize(boolean withExternal) {
        long size = 0;
        if (dataSize > 0)
            size += dataSize;
        if (withExternal) {
            if (externalAppSize > 0)
                size += externalAppSize;
        }
        return size;
    }

    /**
     * Adds appSize and, when withExternal is set, externalDataSize, counting only positive values.
     * With calculateThreshold, a part is left out when it is 102400 or less, or when
     * AdCacheManager.isWithinThreshold accepts it against this package's stored pair (first for
     * appSize, second for externalDataSize). For example, appSize 50000 and externalDataSize
     * 300000 with no stored pair give 300000 with the threshold and 350000 without it.
     */
    public long getAdjustedSize(boolean withExternal, boolean calculateThreshold) {
        Pair cacheInfo = AdCacheManager.getCacheInfo(packageName);
        long size = 0;
        if (appSize > 0) {
            boolean shouldCalculateSize = true;
            if (calculateThreshold) {
                if (appSize <= 102400
                        || (cacheInfo != null && AdCacheManager.isWithinThreshold(appSize, (Long) cacheInfo.first)))
                    shouldCalculateSize = false;
            }
            if (shouldCalculateSize) {
                size += appSize;
            }
        }
        if (withExternal) {
            if (externalDataSize > 0) {
                if (!calculateThreshold) {
                    size += externalDataSize;
                } else if (externalDataSize > 102400
                        && !(cacheInfo != null && AdCacheManager.isWithinThreshold(externalDataSize, (Long) cacheInfo.second))) {
                    size += externalDataSize;
                }
            }
        }
        return size;
    }

    /**
     * Starts from PackageUtils.isAppArchivable, cached on the first call. It then sets false when
     * the package has an active device admin or owns an enabled accessibility service. That false
     * stays in the cache, so later calls keep it.
     */
    public boolean isAccessibilityEnabled(PackageManager pm) {
        if (cachedAccessibilityService == null) {
            cachedAccessibilityService = PackageUtils.isAppArchivable(pm, this.packageName);
        }
        if (RootUtils.hasActiveAdmins((DevicePolicyManager) NetworkUtils.getInstance()
                .getSystemService(Context.DEVICE_POLICY_SERVICE), this.packageName)) {
            cachedAccessibilityService = Boolean.FALSE;
        }

        AccessibilityManager manager = NetworkUtils.getInstance().getSystemService(AccessibilityManager.class);
        // A value of -1 sets every feedback-type bit, so enabled services of all feedback types
        // are listed.
        List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(-1);
        for (AccessibilityServiceInfo service : services) {
            ResolveInfo resolveInfo = service.getResolveInfo();
            String pkgName = null;
            if (resolveInfo != null) {
                // The owning package comes from the service, provider or activity info, checked in
                // that order; a service with none of these never matches.
                ComponentInfo component = resolveInfo.serviceInfo;
                if (component == null) {
                    component = resolveInfo.providerInfo;
                    if (component == null) {
                        component = resolveInfo.activityInfo;
                    }
                }
                if (component != null) {
                    pkgName = component.packageName;
                }
            }
            if (packageName.equals(pkgName)) {
                cachedAccessibilityService = Boolean.FALSE;
                break;
            }
        }
        return cachedAccessibilityService;
    }

    public Boolean cachedAccessibilityService;
}
