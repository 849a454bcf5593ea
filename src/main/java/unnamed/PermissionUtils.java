/*
 * Decides whether a permission is granted and supplies screen-size and density helpers.
 * isPermissionGranted gives each special-access permission its own check and falls back to
 * ContextCompat.checkSelfPermission for all others; areAllPermissionsGranted loops over it. The
 * dp/px conversions read the static densityScale, which starts at 1.0 and is set by initDensity.
 * The window-size helpers use WindowMetrics on Android 11 and later and the Display otherwise.
 */
package unnamed;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.window.layout.WindowMetricsCalculator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Permission/related 权限
 */
public abstract class PermissionUtils {
	// init
	public static float densityScale = 1.0f;
	public static float scaledDensityScale = 1.0f;
	/**
	 * Set once Resources is obtained, even if reading the metrics throws, so later calls never
	 * retry.
	 */
	public static boolean densityInitialized;

	// check if some permission is granted
	public static boolean isPermissionGranted(final Context context, final String permission){
		// Counts as granted only if the manifest requests WRITE_SETTINGS and
		// Settings.System.canWrite agrees; a null requested-permission list gives false.
		if(permission.equals(Manifest.permission.WRITE_SETTINGS)){
			final String [] permissions = PackageInfoUtils.getRequestedPermissions(context);
			if((null == permissions) || !CommonUtils.equalsAny(Manifest.permission.WRITE_SETTINGS, permissions)){
				return false;
			}
			return Settings.System.canWrite(context);
		}
		if(permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)){
			return canDrawOverlays(context);
		}
		if(permission.equals(Manifest.permission.PACKAGE_USAGE_STATS)){
			return AndroidUtils.hasUsageStatsPermission(context);
		}
		if(permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
			return isManageExternalStorageGranted(context);
		}
		if(permission.equals(Manifest.permission.SCHEDULE_EXACT_ALARM)){
			return AlarmPermissions.canScheduleAlarms();
		}
		if(permission.equals(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)){
			if(!CommonUtils.equalsAny(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, PackageInfoUtils.getRequestedPermissions(context))){
				// 以防应用未添加这个权限
				return false;
			}
			final PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			if(null != pm){
				try{
					// Any exception from PowerManager is treated as not exempt.
					return pm.isIgnoringBatteryOptimizations(context.getPackageName());
				}catch(Throwable t){
					return false;
				}
			}
			return false;
		}
		if(permission.equals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)){
			// collect the accessibility services declared by this app
			final ArrayList<ServiceInfo> services = new ArrayList<>();
			final PackageManager packageMgr = PackageUtils.getPackageManager(context);
			final Intent intent = new Intent("android.accessibilityservice.AccessibilityService");

			intent.setPackage(context.getPackageName());
			for(final ResolveInfo info : packageMgr.queryIntentServices(intent, 0)){
				final ServiceInfo serviceInfo = info.serviceInfo;
				// Only services guarded by BIND_ACCESSIBILITY_SERVICE count; if none are declared
				// the result is false.
				if((null != serviceInfo) && Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(serviceInfo.permission)){
					services.add(serviceInfo);
				}
			}
			if(services.isEmpty()){
				return false;
			}
			boolean anyEnabled = false;
			for(final ServiceInfo serviceInfo : services){
				// isEnabled reflects the manifest enabled flag, not the user's choice; that choice
				// is checked against the system list below.
				if(serviceInfo.isEnabled()){
					anyEnabled = true;
					break;
				}
			}
			if(!anyEnabled){
				return false;
			}
			// the first service must be among the ones the user turned on
			final ComponentName cn = new ComponentName(context, services.get(0).name);
			final String fullName = cn.flattenToString();
			// Both forms are compared because enabled service ids may appear as "pkg/cls" or in
			// the shortened "pkg/.cls" form.
			final String shortName = cn.flattenToShortString();
			try{
				for(final AccessibilityServiceInfo info : context.getSystemService(AccessibilityManager.class)
						.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)){
					final String id = info.getId();
					if(fullName.equals(id) || shortName.equals(id)){
						return true;
					}
				}
				return false;
			}catch(Throwable t){
				final BaseApplication mine = BaseApplication.instance;

				// A null AccessibilityManager or a failing query ends here and counts as not
				// granted.
				ActivityProvider.logError("IsUserEnabledDefaultAccessibilityServices()", t);
				return false;
			}
		}
		if(permission.equals(Manifest.permission.ACCESS_NOTIFICATION_POLICY)){
			final NotificationManager notificationMgr = context.getSystemService(NotificationManager.class);
			if(null != notificationMgr){
				return notificationMgr.isNotificationPolicyAccessGranted();
			}
			return false;
		}
		if(permission.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")){
			// The app's own picture-in-picture permission is granted only when CoroutineLauncher
			// reports that it is both allowed for this package and supported.
			return CoroutineLauncher.isPipAllowed(context, context.getPackageName()) && CoroutineLauncher.isPipSupported(context);
		}
		if(permission.equals(Manifest.permission.POST_NOTIFICATIONS)){
			return NotificationChannels.notificationsEnabled(context);
		}
		if(permission.equals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)){
			// Gives false before reading any settings when SystemUtils.hasSufficientRam is false.
			if(!SystemUtils.hasSufficientRam()){
				return false;
			}
			final String enabledListeners = Settings.Secure.getString(context.getContentResolver(),
					"enabled_notification_listeners");
			final Set<String> listenerPackages;

			// The package set is parsed from the settings string, e.g. "p.a/.S:p.b/p.b.L" gives
			// {p.a, p.b}; NotificationManagerCompat caches it until the string changes.
			listenerPackages = NotificationManagerCompat.getEnabledListenerPackages(context);
			final String packageName = context.getPackageName();
			for(final String listenerPackage : listenerPackages){
				if(packageName.equals(listenerPackage)){
					return true;
				}
			}
			return false;
		}
		// Starts at GRANTED, so if checkSelfPermission throws, the permission is reported as
		// granted.
		int perm = PackageManager.PERMISSION_GRANTED;
		try{
			perm = ContextCompat.checkSelfPermission(context, permission);
		}catch(Exception ignore){
		}
		return (PackageManager.PERMISSION_GRANTED == perm);
	}

	// are the permissions granted
	public static boolean areAllPermissionsGranted(final Context context, final String ... permissions){
		// Stops at the first denied permission; an empty argument list returns true.
		for(final String permission : permissions){
			if(!isPermissionGranted(context, permission)){
				return false;
			}
		}
		return true;
	}

	public static boolean isManageExternalStorageGranted(final Context context){
		// Below Android 11 all-files access does not exist, so the result is false.
		if(DeviceCompatUtils.isAndroid11OrLater()){
			// 避免应用未添加权限
			if(CommonUtils.equalsAny(Manifest.permission.MANAGE_EXTERNAL_STORAGE, PackageInfoUtils.getRequestedPermissions(context))){
				return Environment.isExternalStorageManager();
			}
			return false;
		}
		return false;
	}

	public static float getSmallestScreenWidthDp(final Context ctx){
		// When the configuration gives 0 or throws, the real window size is used instead:
		// 1080x2340 px at density 2.625 gives min(411.4, 891.4) = 411.4 dp.
		int smallestWidthDp = 0;
		try{
			final Configuration config = ctx.getResources().getConfiguration();
			smallestWidthDp = config.smallestScreenWidthDp;
		}catch(Throwable t){
		}
		if(0 == smallestWidthDp){
			final Point ptSize = new Point();

			PermissionUtils.getRealWindowSize(ctx, ptSize);
			return Math.min(PermissionUtils.pxToDp(ptSize.x), PermissionUtils.pxToDp(ptSize.y));
		}
		return smallestWidthDp;
	}

	public static void getWindowSizeDp(Context ctx, Point ptSize){
		final WindowMetrics metrics = PermissionUtils.getCurrentWindowMetrics2(ctx);

		// The result is in pixels; getRoundedWindowSize converts it to dp.
		if((null != metrics) && DeviceCompatUtils.isAndroid11OrLater()){
			final Rect rect = new Rect();
			final WindowMetrics insetsMetrics = PermissionUtils.getCurrentWindowMetrics2(ctx);

			if((null != insetsMetrics) && DeviceCompatUtils.isAndroid11OrLater()){
				// Cutout and navigation-bar insets are subtracted even while hidden: bounds of
				// 1080x2400 with a 126 px bottom bar and no side insets give 1080x2274.
				final Insets ins = insetsMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout() | WindowInsets.Type.navigationBars());

				rect.left = ThrowHelpers.getInsetLeft(ins);
				rect.top = ThrowHelpers.getInsetTop(ins);
				rect.right = ThrowHelpers.getInsetRight(ins);
				rect.bottom = ThrowHelpers.getInsetBottom(ins);
			}else{
				rect.left = 0;
				rect.top = 0;
				rect.right = 0;
				rect.bottom = 0;
			}
			final int hsign = rect.left + rect.right;
			final int vsign = rect.top + rect.bottom;
			final Rect bounds = metrics.getBounds();

			ptSize.x = bounds.width() - hsign;
			ptSize.y = bounds.height() - vsign;
		}else{
			final Display display = getDefaultDisplay(ctx);
			display.getSize(ptSize);
		}
	}

	public static void getRoundedWindowSize(Context ctx, Point ptSize){
		getWindowSizeDp(ctx, ptSize);
		// Rounds half up: 1080 px at density 2.625 gives 411.43 + 0.5, which truncates to 411.
		ptSize.set(pxToDpRounded(ptSize.x), pxToDpRounded(ptSize.y));
	}

	public static void getRealWindowSize(Context ctx, Point ptSize){
		// The Jetpack calculator is used only for an Activity; other contexts get the display's
		// real size, which includes system bars.
		if(DeviceCompatUtils.isAndroid11OrLater() && (ctx instanceof Activity)){
			final Activity act = (Activity)ctx;
			final Rect rect = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(act).getBounds();

			ptSize.x = rect.width();
			ptSize.y = rect.height();
		}else{
			final Display display = getDefaultDisplay(ctx);
			display.getRealSize(ptSize);
		}
	}

	public static String getPermissionLabel(final Context ctx, String permission){
		final PackageManager packageMgr = PackageUtils.getPackageManager(ctx);
		final BaseApplication mine = BaseApplication.instance;
		final Context appCtx = ActivityProvider.getContext();
		String name = permission;

		// Special-access permissions get labels from app string resources; POST_NOTIFICATIONS does
		// so only up to Android 12L, and exact alarm and accessibility only from Android 12.
		if(permission.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")){
			name = appCtx.getString(R.string.pip_mode);
		}else{
			if((Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) && permission.equals(Manifest.permission.POST_NOTIFICATIONS)){
				name = appCtx.getString(R.string.post_notification);
			}else{
				if(permission.equals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)){
					name = appCtx.getString(R.string.notification_listener_service);
				}else{
					if(permission.equals(Manifest.permission.PACKAGE_USAGE_STATS)){
						name = appCtx.getString(R.string.pkg_usg_st_title);
					}else{
						if(DeviceCompatUtils.isAndroid12OrLater() && permission.equals(Manifest.permission.SCHEDULE_EXACT_ALARM)){
							name = appCtx.getString(R.string.schedule_exact_alarm);
						}else{
							if(DeviceCompatUtils.isAndroid12OrLater() && permission.equals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)){
								name = appCtx.getString(R.string.accessibility_service_title1);
							}else{
								if(permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
									// All-files access takes the label of WRITE_EXTERNAL_STORAGE.
									permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
								}
								try{
									final PermissionInfo perm = packageMgr.getPermissionInfo(permission, 0);

									name = perm.loadLabel(packageMgr).toString();
									// Capitalizes the first character in the app locale; an empty
									// label throws from substring and falls back to the permission
									// name, which is the remapped one for all-files access.
									final String first = name.substring(0, 1);
									final String remain = name.substring(1);

									name = first.toUpperCase(LocaleManager2.getAppLocale()) + remain;
								}catch(Exception e){
									// 无法取得权限标签时返回权限名
									name = permission;
								}
							}
						}
					}
				}
			}
		}
		return name;
	}

	public static final WindowMetrics getCurrentWindowMetrics2(final Context ctx){
		// Returns null below Android 11; an Activity supplies its own WindowManager, so the
		// metrics describe its window.
		if(DeviceCompatUtils.isAndroid11OrLater()){
			WindowManager manager = null;

			if(ctx instanceof Activity){
				manager = ((Activity)ctx).getWindowManager();
			}else{
				manager = ctx.getSystemService(WindowManager.class);
			}
			return manager.getCurrentWindowMetrics();
		}
		return null;
	}

	public static Display getDefaultDisplay(Context ctx){
		Display display = null;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			try{
				// On Android 11 and later a context without a display throws
				// UnsupportedOperationException here, and control drops through to the
				// WindowManager path.
				display = ctx.getDisplay();
				if(null != display){
					return display;
				}
			}catch(UnsupportedOperationException ignore){
			}
		}
		final WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

		if(null != wm){
			return wm.getDefaultDisplay();
		}
		// check why wm is null!
		AppLogger.logError("check why wm is null!", new IllegalStateException());
		// Reached only when no WindowManager is available; the caller receives null after the
		// error is logged.
		return null;
	}

	public static int dpToPxRounded(final int dp){
		// Adds 0.5 before truncating, so 10 dp at density 2.625 gives 26.25 + 0.5, which truncates
		// to 26.
		return (int)(dpToPx(dp) + 0.5F);
	}

	public static int pxToDpRounded(final float px){
		return (int)(pxToDp(px) + 0.5F);
	}

	public static float dpToPx(final float dp){
		// Skips the multiplication when the density is exactly 1.0, which is also its value before
		// initDensity runs.
		if(1.0f == densityScale){
			return dp;
		}
		return dp * densityScale;
	}

	public static float pxToDp(final float px){
		if(1.0f == densityScale){
			return px;
		}
		return px / densityScale;
	}

	public static void initDensity(final Context ctx){
		// Ignores a null context and does nothing once densityInitialized is set.
		if((null != ctx) && !densityInitialized){
			final Resources resources = ctx.getResources();

			if(null != resources){
				try{
					final DisplayMetrics dm = resources.getDisplayMetrics();

					densityScale = dm.density;
					scaledDensityScale = dm.scaledDensity;
				}catch(Exception ignore){
				}
				densityInitialized = true;
			}
		}
	}

	public static boolean canDrawOverlays(final Context context){
		final String [] permissions = PackageInfoUtils.getRequestedPermissions(context);
		// SYSTEM_ALERT_WINDOW must be requested in the manifest before Settings.canDrawOverlays is
		// consulted.
		if((null == permissions) || !CommonUtils.equalsAny(Manifest.permission.SYSTEM_ALERT_WINDOW, permissions)){
			return false;
		}
		return Settings.canDrawOverlays(context);
	}

	public static String rotationName(final int rotation){
		switch(rotation){
		case Surface.ROTATION_0:
			return "R_0";
		case Surface.ROTATION_90:
			return "R_90";
		case Surface.ROTATION_180:
			return "R_180";
		case Surface.ROTATION_270:
			return "R_270";
		}
		// Any value outside the four Surface constants, such as 7, is passed to concatWithInt with
		// an "R_unknown(" prefix and a ")" suffix.
		return ConcatHashUtils.concatWithInt(rotation, "R_unknown(", ")");
	}
}
