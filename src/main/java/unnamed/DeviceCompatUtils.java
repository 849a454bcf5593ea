/*
 * Answers device and OS questions such as manufacturer, vendor ROM, Go or Android One features,
 * API level and target SDK, caching each lookup in fields of the ParseCache singleton so every
 * property or feature is read at most once. It also holds unrelated helpers: a gravity-aware
 * tooltip overlay, a flush of pending app-size records driven by sticky EventBus events, a chain
 * of settings intents with a dialog fallback, a ZIP end-of-central-directory locator, JSON
 * error-message builders and a URL builder that adds app id query parameters. postConfigUpdate
 * must run before flushPendingUpdates has anything to do, since the flush reads the sticky
 * EmptyValueKeys that postConfigUpdate posts. postEventMessage shares the static messageEvent
 * object across calls.
 */
package unnamed;

import dramerex.cn0;
import dramerex.ki0;
import dramerex.sj0;
import dramerex.xs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.MutableScatterMap;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.resources.MaterialAttributes;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class DeviceCompatUtils {
	/**
	 * Single instance reused by postEventMessage, which overwrites its code and message in place
	 * on each call and reposts it as sticky.
	 */
	public static EventType messageEvent;
	public static PendingEvent pendingEvent;
	public static final ValueFactory small = new ValueFactory(5);
	public static final ValueFactory big = new ValueFactory(27);

	/**
	 * Wraps the map in an EmptyValueKeys and swaps it in as the sticky event in place of any
	 * ApiLevelHelper; flushPendingUpdates later reads it back and swaps an ApiLevelHelper back in,
	 * so the two calls toggle which of the two sticky types is present.
	 */
	public static void postConfigUpdate(Map mapIn) {
		EventBus eb = SafeEventBus.instance;

		EmptyValueKeys ev = new EmptyValueKeys(mapIn);
		eb.removeStickyEvent(ApiLevelHelper.class);
		eb.postSticky(ev);
	}

	// Flags in ParseCache are cached as 'y'/'n'; '\0' means not checked yet.
	public static boolean isOnePlus() {
		ParseCache core = ParseCache.getInstance();
		if (core.charI == '\0') {
			// Devices that isOemRomDevice reports are answered 'n' without looking at the
			// manufacturer, and the answer is stored, so later calls only read the cached char.
			core.charI = (isOemRomDevice() ? 'n' : ("oneplus".equalsIgnoreCase(Build.MANUFACTURER) ? 'y' : 'n'));
		}
		return (core.charI == 'y');
	}

	public static boolean isAndroidOne(Context ctx) {
		ParseCache core = ParseCache.getInstance();
		if (core.charG == '\0') {
			PackageManager pm = PackageUtils.getPackageManager(ctx);
			// A null package manager counts as 'n', and that answer is cached too, so the feature
			// is not queried again on later calls.
			core.charG = (pm != null ? (pm.hasSystemFeature("com.google.android.feature.ANDROID_ONE_EXPERIENCE") ? 'y' : 'n') : 'n');
		}
		return (core.charG == 'y');
	}

	public static boolean isVivo() {
		ParseCache core = ParseCache.getInstance();
		if (core.charD == '\0') {
			// Same rule as isOnePlus: devices reported by isOemRomDevice get 'n', otherwise the
			// manufacturer is compared ignoring case, with its own cache slot.
			core.charD = (isOemRomDevice() ? 'n' : ("vivo".equalsIgnoreCase(Build.MANUFACTURER) ? 'y' : 'n'));
		}
		return (core.charD == 'y');
	}

	public static boolean isOreoOrLater() {
		return (Build.VERSION.SDK_INT >= 26 /*Build.VERSION_CODES.O*/);
	}

	public static boolean isSamsung() {
		ParseCache core = ParseCache.getInstance();
		if (core.charE == '\0') {
			// Same caching and isOemRomDevice rule as the other manufacturer checks, in a separate
			// cache slot.
			core.charE = (isOemRomDevice() ? 'n' : ("samsung".equalsIgnoreCase(Build.MANUFACTURER) ? 'y' : 'n'));
		}
		return (core.charE == 'y');
	}

	/**
	 * True only when the app instance is available and the device has either system feature
	 * checked by isGoExperience or isAndroidOne; with no app instance it returns false without
	 * caching anything. The manufacturer and vendor-ROM checks call this first, so such devices
	 * never count as a match for them.
	 */
	public static boolean isOemRomDevice() {
		BaseApplication baseApplication = BaseApplication.instance;
		BaseApplication ctx = ActivityProvider.getApp();
		return (ctx != null ? (isGoExperience(ctx) || isAndroidOne(ctx)) : false);
	}

	public static boolean isAndroid12Compatible(Context ctx)
    {
        // Needs both the running OS at API 31 or higher and the app's target SDK at 31 or higher;
        // an app targeting 30 on an API 31 device gets false.
        return isAndroid12OrLater() && SdkInfo.getTargetSdkVersion(ctx) >= 31/*Build.VERSION_CODES.S*/;
    }

	public static boolean isAndroid12OrLater() {
		return (Build.VERSION.SDK_INT >= 31 /*Build.VERSION_CODES.S*/);
	}

	public static boolean isAndroid13OrLater() {
		return (Build.VERSION.SDK_INT >= 33 /*Build.VERSION_CODES.TIRAMISU*/);
	}

	public static boolean isAndroid14OrLater() {
        return (Build.VERSION.SDK_INT >= 34/*Build.VERSION_CODES.UPSIDE_DOWN_CAKE*/);
	}

	public static boolean isAndroid15OrLater() {
        return (Build.VERSION.SDK_INT >= 35 /*Build.VERSION_CODES.VANILLA_ICE_CREAM*/);
    }

	public static boolean isAndroid16OrLater() {
		return (Build.VERSION.SDK_INT >= 36 /*Build.VERSION_CODES.BAKLAVA*/);
	}

	public static boolean isGoExperience(Context ctx) {
		ParseCache core = ParseCache.getInstance();
		if (core.charC == '\0') {
			PackageManager pm = PackageUtils.getPackageManager(ctx);
			// A null package manager is cached as 'n', exactly as in isAndroidOne.
			core.charC = (pm != null ? (pm.hasSystemFeature("com.google.android.apps.dialer.GO_EXPERIENCE") ? 'y' : 'n') : 'n');
		}
		return (core.charC == 'y');
	}

	public static boolean isAndroid10OrLater() {
		return (Build.VERSION.SDK_INT >= 29 /*Build.VERSION_CODES.Q*/);
	}

	/** The user restricted the app's background work (Android 9 and later). */
	public static boolean isBackgroundRestricted(Context context) {
		if (Build.VERSION.SDK_INT < 28) {
			return false;
		}
		android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A missing activity manager service reads as not restricted.
		return am != null && am.isBackgroundRestricted();
	}

	public static boolean isAndroid11OrLater() {
		return (Build.VERSION.SDK_INT >= 30/*Build.VERSION_CODES.R*/);
	}

	/**
	 * An absent property is cached as an empty string so the system property is read only once;
	 * empty or non-numeric values give -1, e.g. "90000" gives 90000 and "x" gives -1.
	 */
	public static long getOneUiVersion() {
        ParseCache core = ParseCache.getInstance();
        if (core.stringD == null) {
            core.stringD = AppStorageUtils.getSystemProperty("ro.build.version.oneui", null);
            if (core.stringD == null) {
                core.stringD = "";
			}
        }
        if (!core.stringD.isEmpty()) {
            try {
                return Long.parseLong(core.stringD);
            } catch (Exception e) {
            }
        }
        return -1;
    }

	public static boolean isEmui() {
		ParseCache core = ParseCache.getInstance();
		if (core.stringA == null) {
			core.stringA = AppStorageUtils.getSystemProperty("ro.build.version.emui", null);
			if (core.stringA == null) {
				core.stringA = "";
			}
		}
		// A non-empty vendor version property counts only when isOemRomDevice is false; an absent
		// property is cached as an empty string.
		return (!core.stringA.isEmpty() ? !isOemRomDevice() : false);
	}

	public static ki0 loadProvider() {
		ClassLoader classLoader = DeviceCompatUtils.class.getClassLoader();
		if (ki0.class.equals(ki0.class)) {
			try {
				// Loading by name with initialize=true runs the class's static initializer; a
				// ClassNotFoundException just skips this branch.
				Class<?> forName = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", /* initialize= */ true, classLoader);
				try {
					if (forName.getConstructor().newInstance() != null) {
						throw new ClassCastException();
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				throw null;
			} catch (ClassNotFoundException unused) {
			}
		}
		Iterator it;
		try {
			// The iterator comes from an empty array, so the loop below does not run and the list
			// stays empty.
			it = Arrays.asList(new DeviceCompatUtils[0]).iterator();
		} catch (Throwable th) {
			throw new ServiceConfigurationError(th.getMessage(), th);
		}
		
		ArrayList arrayList = new ArrayList();
		while (it.hasNext()) {
			try {
				if (it.next() != null) {
					throw new ClassCastException();
				}
			} catch (ServiceConfigurationError e2) {
				Logger.getLogger(xs.class.getName()).log(Level.SEVERE, "Unable to load ki0", e2);
				continue;
			}
			throw null;
		}
		
		// One collected provider is returned as is, none gives null, and more than one is merged
		// through a static combine(Collection) method found by reflection.
		if (arrayList.size() == 1) {
			return (ki0) arrayList.get(0);
		}
		if (arrayList.size() == 0) {
			return null;
		}
		try {
			return (ki0) ki0.class.getMethod("combine", new Class[]{Collection.class}).invoke(null, new Object[]{arrayList});
		} catch (ReflectiveOperationException e3) {
			throw new IllegalStateException(e3);
		}
	}

	public static boolean isMiui() {
		// Same rule as isEmui: a non-empty version name counts only when isOemRomDevice is false.
		return (!getMiuiVersionName().isEmpty() ? !isOemRomDevice() : false);
	}

	public static String getMiuiVersionName() {
		ParseCache core = ParseCache.getInstance();
		if (core.stringC == null) {
			String name = AppStorageUtils.getSystemProperty("ro.miui.ui.version.name", null);
			// An absent property is cached as an empty string, so callers never receive null.
			core.stringC = name == null ? "" : name;
		}
		return core.stringC;
	}

	public static int getMiuiVersionCode() {
		int intValueOf;
		ParseCache core = ParseCache.getInstance();
		if (core.intB == Integer.MIN_VALUE) {
			int intB = AppStorageUtils.getSystemPropertyInt("ro.miui.ui.version.code");
			// A 0 from the integer property lookup is treated as absent, and the code is then
			// taken from the version name.
			if (intB == 0) {
				// Fall back to the first number in the version name
				String miuiVersionName = getMiuiVersionName();
				if (!TextUtils.isEmpty(miuiVersionName)) {
					// Example: a name of "V12" yields 12; a name with no digits leaves intB at 0.
					Matcher matcher = Pattern.compile("\\d+").matcher(miuiVersionName);
					if (matcher.find()){
						try {
							intValueOf = Integer.parseInt(matcher.group());
						} catch (NumberFormatException e) {
							intValueOf = 0;
						}
						intB = intValueOf;
					}
				}
			}
			// Integer.MIN_VALUE marks the slot as unread, so any result, including 0, is cached
			// and the lookup runs only once.
			core.intB = intB;
		}
		return core.intB;
	}

	public static boolean isOppoOrRealme() {
		ParseCache core = ParseCache.getInstance();
		if (core.charB == '\0') {
			// Either of the two manufacturer strings matches, compared ignoring case, unless
			// isOemRomDevice is true.
			core.charB = (isOemRomDevice() ? 'n' : ("oppo".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(Build.MANUFACTURER) ? 'y' : 'n'));
		}
		return (core.charB == 'y');
	}

	/**
	 * Returns true only once an overlay has been added. It returns false for an invalid window, a
	 * missing or hidden view, a view below the visibility threshold, a tooltip already recorded as
	 * shown when showOnce is set, or any exception while building the overlay.
	 */
	public static boolean showTooltip(blBaseGgFrgWnd wnd, boolean showOnce, String prefKey, View view, String title, String description, boolean forceChecked, int gravity, TaskWaitFragment onActionListener) {
		float visibleRatio;
		int circleColor;
		int contentColor;
		HeaderStyleConfig header;
		boolean checked;
		if (!FragmentWndActivity.IsWndInvalid(wnd)) {
			if (view == null || !view.isShown()) {
				return false;
			}
			Rect visibleRect = new Rect();
			ViewUtils.measureVisibleArea(visibleRect, view);
			boolean visibleEnough = false;
			// A zero right or bottom would divide by zero, so the ratio is 0 and the tooltip is
			// refused.
			if (visibleRect.right != 0 && visibleRect.bottom != 0) {
				visibleRatio = (float) visibleRect.left * visibleRect.top / visibleRect.right / visibleRect.bottom;
			} else {
				visibleRatio = 0.0f;
			}
			// The ratio from the four values that measureVisibleArea writes into the rect must be
			// at least 0.8.
			if (visibleRatio >= 0.8) {
				visibleEnough = true;
			}
			if (!visibleEnough) {
				return false;
			}
			// With showOnce, a stored true under "s" + prefKey in the "TapTargetView" entry blocks
			// a second showing; this method only reads that flag.
			if (showOnce && DefaultPool.pool.getOrCreateEntry("TapTargetView").getBoolean("s".concat(prefKey), false)) {
				return false;
			}
			// Sized from the whole view; the value is replaced below when the target is narrowed
			// to a gravity-based rectangle.
			int tooltipWidth = computeTooltipWidth(view.getWidth(), view.getHeight());
			int[] attrs = ThemeAttributes.attrValueHolder;
			boolean themeFlag = ThemeAttributes.getBoolean(2130969380, wnd, false);
			if (themeFlag) {
				circleColor = ThemeAttributes.getColor(wnd, 2130968949, -8355712);
			} else {
				circleColor = ThemeAttributes.getColor(wnd, 2130968886, -8355712);
			}
			// Content is white (-1) over a dark circle color and opaque black otherwise; when the
			// theme flag is set, a theme attribute can override that choice.
			if (ActivityProvider.isDarkColor(circleColor)) {
				contentColor = -1;
			} else {
				contentColor = -16777216;
			}
			if (themeFlag) {
				contentColor = ThemeAttributes.getColor(wnd, 2130968916, contentColor);
			}
			// The masks match Gravity.HORIZONTAL_GRAVITY_MASK (7) and VERTICAL_GRAVITY_MASK (112);
			// centered on both axes uses the whole view as the target.
			int horizontalGravity = gravity & 7;
			int verticalGravity = gravity & 112;
			try {
				if (horizontalGravity == 1 && verticalGravity == 16) {
					header = new CenteredTooltip(view, title, description);
				} else {
					int width = view.getWidth();
					int height = view.getHeight();
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					int targetSize = PermissionUtils.dpToPxRounded(192);
					Rect targetRect = new Rect(location[0], location[1], location[0] + width, location[1] + height);
					// 3 and 5 are LEFT and RIGHT, 48 and 80 are TOP and BOTTOM; the target is cut
					// to targetSize from that side but never beyond the view, e.g. if 192dp
					// converts to 576px, a 1000px-wide view with LEFT gives left to left+576,
					// while a 400px view keeps 400. Other values leave that axis at the full view
					// span.
					if (horizontalGravity == 3) {
						targetRect.right = targetRect.left + targetSize;
						if (targetRect.width() > width) {
							targetRect.right = targetRect.left + width;
						}
					} else if (horizontalGravity == 5) {
						targetRect.left = targetRect.right - targetSize;
						if (targetRect.width() > width) {
							targetRect.left = targetRect.right - width;
						}
					}
					if (verticalGravity == 48) {
						targetRect.bottom = targetRect.top + targetSize;
						if (targetRect.height() > height) {
							targetRect.bottom = targetRect.top + height;
						}
					} else if (verticalGravity == 80) {
						targetRect.top = targetRect.bottom - targetSize;
						if (targetRect.height() > height) {
							targetRect.top = targetRect.bottom - height;
						}
					}
					HeaderStyleConfig header2 = new HeaderStyleConfig(title, description);
					header2.iconBounds = targetRect;
					tooltipWidth = computeTooltipWidth(targetRect.width(), targetRect.height());
					header = header2;
				}
				header.loading = true;
				header.visible = true;
				header.textColor = circleColor;
				header.iconColor = contentColor;
				header.alpha = 0.9f;
				// checked is true when either the theme flag or forceChecked is set.
				if (!themeFlag && !forceChecked) {
					checked = false;
				} else {
					checked = true;
				}
				header.checked = checked;
				header.heightDp = tooltipWidth;
				// prefKey and the listener go into the callback object that the overlay receives.
				AdCacheManager callback = new AdCacheManager(prefKey, onActionListener);
				ViewGroup viewGroup = (ViewGroup) wnd.getWindow().getDecorView();
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
				ViewGroup content = (ViewGroup) viewGroup.findViewById(/* id= */ android.R.id.content);
				// The overlay is added on top of the decor view at MATCH_PARENT in both
				// directions, with the content view passed in alongside it.
				viewGroup.addView(new InsetDrawingLayout(wnd, viewGroup, content, header, callback), layoutParams);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Takes half of the larger side, rounds it, rounds that down to a multiple of 8 and adds 8,
	 * then clamps to 44..96; e.g. 100x60 gives 50, then 48+8=56; 300 gives 152, clamped to 96; 20
	 * gives 16, raised to 44.
	 */
	public static int computeTooltipWidth(int widthDp, int heightDp)
    {
        return Math.max(
            Math.min(
                Math.round(
                    (widthDp > heightDp ? widthDp : heightDp) * 0.5F) / 8 * 8 + 8,
                96),
            44);
    }
    
    public static void flushPendingUpdates() {
	EventBus eventBus = SafeEventBus.instance;
        // There is nothing to do until postConfigUpdate has posted a sticky EmptyValueKeys;
        // without one, the method returns before the sticky swap at its end.
        EmptyValueKeys emptyValueKeys = (EmptyValueKeys) eventBus.getStickyEvent(EmptyValueKeys.class);
        if (emptyValueKeys == null) {
            return;
        }

        if (emptyValueKeys.emptyKeys.size() > 0) {
            Random random = BaseApplication2.random;
            BaseApplication2 context = NetworkUtils.getInstance();
            PreferenceEditor editor = new PreferenceEditor((PrefixedSettings) SharedHolder.shared.store);
            PackageSizeCache cache = context.helper;
            if (cache == null) {
                cache = null;
            }
            // Each package with a positive app or external size is written as a JSON record with
            // keys i, x and u (current time in ms); an entry with neither size positive is written
            // as null, and packages with no entry are skipped.
            for (String packageName : (Set<String>) emptyValueKeys.emptyKeys) {
                AppEntry appEntry = cache.getPackageOrLoad(packageName);
                if (appEntry != null) {
                    long appSize = appEntry.appSize;
                    long externalSize = appEntry.externalDataSize;
                    if (appSize > 0 || externalSize > 0) {
                        try {
                            if (appSize <= 0 && externalSize <= 0) {
                                throw new JSONException("JSONObject is illegal!");
                            }
                            JSONObject json = new JSONObject();
                            json.put("i", appSize);
                            json.put("x", externalSize);
                            json.put("u", System.currentTimeMillis());
                            editor.putValue(json, packageName);
                        } catch (JSONException e) {
                        }
                    } else {
                        editor.putNull2(packageName);
                    }
                }
            }
            AdCacheManager adCacheManager = SharedHolder.shared;
            // Holds the cache map's lock while copying the editor's pending values into it: null
            // removes the key, a JSONObject is parsed into a ParsedRecordKey, and a record that
            // fails to parse is left out; the commit and the expiry pass run under the same lock.
            synchronized ((Map) adCacheManager.cache) {
                for (Map.Entry entry : (Set<Map.Entry>) ((MutableScatterMap) editor.target).asMap().entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) {
                        ((Map) adCacheManager.cache).remove(key);
                    } else if (value instanceof JSONObject) {
                        try {
                            ParsedRecordKey recordKey = new ParsedRecordKey((JSONObject) value);
                            ((Map) adCacheManager.cache).put(key, recordKey);
                        } catch (JSONException ignored) {

                        }
                    }
                }
                editor.commitAsync(true);
                adCacheManager.removeExpiredEntries();
            }
            AtomicBoolean atomicBoolean = AppSizeCalc.backReading;
            synchronized (AppSizeCalc.class) {
                // A size calculation is requested after the cache update, with the class lock held
                // around the request.
                AppSizeCalc.requestCalc(context.getApplicationContext(), true, false, true);
            }
        }
        // Mirrors postConfigUpdate: the key set is cleared and a ApiLevelHelper(0) posted in its
        // place.
        eventBus.removeStickyEvent(EmptyValueKeys.class);
        eventBus.postSticky(new ApiLevelHelper(0));
    }

    /**
     * Only a loading cache runs the coroutine block on the immediate main dispatcher;
     * COROUTINE_SUSPENDED is passed back so the caller suspends, and every other outcome,
     * including a cache that is not loading, returns the Unit instance.
     */
    public static final Object ensureLoaded(PackageSizeCache packageSizeCache, Continuation continuationBase) {
        if (packageSizeCache.loading) {
            Object result = CoroutineLauncher.withContext(AppDispatchers.mainImmediateContext, new CoroutineBlock(packageSizeCache, null, 2), continuationBase);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return UnitValue.INSTANCE;
    }

    public static final Object fetchData(PackageSizeCache packageSizeCache, Context context, Continuation continuationBase) {
        // Returns whatever withContext returns, which can be COROUTINE_SUSPENDED, so callers must
        // handle it as a suspend result.
        return CoroutineLauncher.withContext(
            AppDispatchers.mainImmediateContext,
            new ResumeHandler(packageSizeCache, context, null, 0),
            continuationBase
        );
    }

    /**
     * Activities and fragments start the intent for a result with requestCode; a Fragment target
     * uses the three-argument call with null options.
     */
    public static void startActivityCompat(Object target, Intent intent, int requestCode) {
        if (target instanceof Activity) {
            ((Activity) target).startActivityForResult(intent, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).startActivityForResult(intent, requestCode, null);
        } else {
            Context context;
            if (target instanceof Context) {
                context = (Context) target;
            } else {
                BaseApplication baseApplication = BaseApplication.instance;
                context = ActivityProvider.getApp();
            }
            // Any other target starts the activity from a context that may not be an activity,
            // which requires FLAG_ACTIVITY_NEW_TASK; requestCode is not used on this path, so no
            // result comes back.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Tries four intents in turn: the usage-access action, the explicit usage-access activity, the
     * security settings action, then the explicit security activity. The first one that starts
     * without throwing ends the chain with true.
     */
    public static boolean openUsageAccessSettings(int requestCode, Object target) {
        try {
            startActivityCompat(target, new Intent("android.settings.USAGE_ACCESS_SETTINGS"), requestCode);
        } catch (Exception e) {
            try {
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$UsageAccessSettingsActivity"));
                startActivityCompat(target, intent2, requestCode);
            } catch (Exception e2) {
                try {
                    startActivityCompat(target, new Intent("android.settings.SECURITY_SETTINGS"), requestCode);
                } catch (Exception e3) {
                    try {
                        Intent intent3 = new Intent("android.settings.SECURITY_SETTINGS");
                        intent3.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SecuritySettingsActivity"));
                        startActivityCompat(target, intent3, requestCode);
                    } catch (Exception e4) {
                        // No settings screen could be opened: explain it in a dialog
                        Context context;
                        // Fragment targets use getContext(), and objects that are not contexts at
                        // all fall back to the app instance.
                        if (target instanceof Activity) {
                            context = (Context) target;
                        } else if (target instanceof Context) {
                            context = (Context) target;
                        } else if (target instanceof Fragment) {
                            context = ((Fragment) target).getContext();
                        } else {
                            BaseApplication baseApplication = BaseApplication.instance;
                            context = ActivityProvider.getApp();
                        }
                        new AlertDialog.Builder(context).setMessage(2131886267).setPositiveButton(android.R.string.ok, null).show();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the buffer slice starting at the end-of-central-directory record and that record's
     * absolute file offset, or null when maxCommentSize is outside 0..65535, the file is shorter
     * than the 22-byte minimum record, or no record is found.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            ArgumentChecker.reportError(AdsUtil.formatString(maxCommentSize, "maxCommentSize: "));
            return null;
        }
        long length = randomAccessFile.length();
        if (length < 22) {
            return null;
        }
        // Reads only the tail that can hold the record plus its comment, e.g. a 1000-byte file
        // with maxCommentSize 65535 reads min(65535, 978)+22 = 1000 bytes starting at offset 0.
        int readSize = (int) Math.min(maxCommentSize, length - 22);
        ByteBuffer buffer = ByteBuffer.allocate(readSize + 22);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        long bufferStart = length - buffer.capacity();
        randomAccessFile.seek(bufferStart);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        if (buffer.order() != byteOrder) {
            ArgumentChecker.reportError("ByteBuffer byte order must be little endian");
            return null;
        }
        int capacity = buffer.capacity();
        int eocdOffset = -1;
        if (capacity >= 22) {
            // Scan backwards for the EOCD signature whose comment length matches its distance from the end
            int maxCommentLength = Math.min(capacity - 22, 65535);
            for (int commentLength = 0; commentLength <= maxCommentLength; commentLength += 1) {
                int offset = (capacity - 22) - commentLength;
                // The comment-length field at offset 20, read unsigned, must equal the bytes left
                // after the 22-byte record, so a match ends exactly at end of file; the shortest
                // comment is tried first, so the candidate nearest the end wins.
                if (buffer.getInt(offset) == 101010256 && (buffer.getShort(offset + 20) & 65535) == commentLength) {
                    eocdOffset = offset;
                    break;
                }
            }
        }
        if (eocdOffset != -1) {
            ((Buffer) buffer).position(eocdOffset);
            // The slice starts at the record and shares the buffer's bytes; slice() resets byte
            // order to big-endian, which is why little-endian is set again.
            ByteBuffer eocd = buffer.slice();
            eocd.order(ByteOrder.LITTLE_ENDIAN);
            // The offset is bufferStart plus the position in the buffer, e.g. a buffer starting at
            // 0 with a match at 978 gives 978.
            return Pair.create(eocd, Long.valueOf(bufferStart + eocdOffset));
        }
        return null;
    }

    public static boolean isTargetingAndroid15(ContextWrapper contextWrapper) {
        // Like isAndroid12Compatible, this needs both the running OS and the app's target SDK at
        // 35 or higher.
        return isAndroid15OrLater() && SdkInfo.getTargetSdkVersion(contextWrapper) >= 35/*Build.VERSION_CODES.VANILLA_ICE_CREAM*/;
    }

    /**
     * Sequences under 200 chars are returned unchanged; longer ones keep a window around position,
     * marked with "....." where text was cut, e.g. length 500 and position 100 give "....." +
     * chars 70..130 + ".....".
     */
    public static final CharSequence truncateSequence(CharSequence sequence, int position) {
        if (sequence.length() < 200) {
            return sequence;
        }
        if (position == -1) {
            // Position -1 keeps only the last 60 chars, prefixed with ".....".
            int start = sequence.length() - 60;
            if (start > 0) {
                return ".....".concat(sequence.subSequence(start, sequence.length()).toString());
            }
            return sequence;
        }
        int end = position + 30;
        StringBuilder prefix = new StringBuilder();
        int start = position - 30;
        String suffix = ".....";
        // The prefix marker is added only when the window starts after index 0, and the suffix is
        // dropped when the window reaches the end.
        prefix.append(start <= 0 ? "" : ".....");
        if (end >= sequence.length()) {
            suffix = "";
        }
        StringBuilder builder = new StringBuilder(prefix.toString());
        if (start < 0) {
            start = 0;
        }
        int length = sequence.length();
        if (end > length) {
            end = length;
        }
        builder.append(sequence.subSequence(start, end).toString());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Offset -1 gives the tail form from truncateSequence; only non-negative offsets are prefixed
     * with "Unexpected JSON token at offset".
     */
    public static final MessageException2 unexpectedTokenError(int offset, CharSequence input, String message) {
        CharSequence truncatedInput = truncateSequence(input, offset);
        StringBuilder builder = new StringBuilder(message).append("\nJSON input: ");
        builder.append((Object) truncatedInput);
        String string = builder.toString();
        if (offset >= 0) {
            string = "Unexpected JSON token at offset " + offset + ": " + string;
        }
        return new MessageException2(string);
    }

    public static final MessageException2 unsupportedMapKeyError(TypeDescriptor descriptor) {
        StringBuilder sb = new StringBuilder("Value of type '");
        // The message names the type through describe() and its kind through getTypeRef().
        sb.append(descriptor.describe());
        sb.append("' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '");
        sb.append(descriptor.getTypeRef());
        sb.append("'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
        return new MessageException2(sb.toString());
    }

    public static final MessageException2 nonFiniteFloatError(Number number, String output) {
        // The current output is shown as its last 60 chars when it has 200 chars or more.
        return new MessageException2("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + truncateSequence(output, -1));
    }

    /**
     * Removes any sticky PendingEvent first, then reposts the shared messageEvent; because the
     * same object is reused, a subscriber holding an earlier event sees the new code and message.
     */
    public static void postEventMessage(int code, String message) {
        EventBus bus = SafeEventBus.instance;
        bus.removeStickyEvent(PendingEvent.class);
        if (messageEvent == null) {
            messageEvent = new EventType();
        }
        messageEvent.code = code;
        // An empty or null message is stored as null.
        messageEvent.message = 
            TextUtils.isEmpty(message) ? null : message;
        bus.postSticky(messageEvent);
    }

    public static final URL buildUrlWithAppIds(URL url,
                                               sj0 appIds,
                                               cn0 remoteConfig
                                               ) throws MalformedURLException {
        String urlString = url.toString();
        // A placeholder from remoteConfig.G() takes precedence; a null config or a null value
        // falls back to the fixed encoded placeholder.
        String aeidPlaceholder = (remoteConfig != null) ? remoteConfig.G() : null;
        if (aeidPlaceholder == null) {
            aeidPlaceholder = "%5Bgw_fbsaeid%5D";
        }

        // The placeholder is replaced with appIds.c through StringUtils.replaceAll before parsing,
        // then gmp_app_id and fbs_aiid are appended from appIds.a and appIds.b.
        Uri uri = Uri.parse(StringUtils.replaceAll(urlString, aeidPlaceholder, appIds.c))
                .buildUpon()
                .appendQueryParameter("gmp_app_id", appIds.a)
                .appendQueryParameter("fbs_aiid", appIds.b)
                .build();

        // fbs_aeid is appended only when the URL has no such parameter yet, so an existing value
        // is kept.
        if (uri.getQueryParameter("fbs_aeid") == null) {
            uri = uri.buildUpon()
                    .appendQueryParameter("fbs_aeid", appIds.c)
                    .build();
        }

        return new URL(uri.toString());
    }

    /**
     * Subclasses supply these four operations; nothing in this class calls them.
     */
    public abstract void submit(long time, TimedItem item);

    public abstract long getTime();

    public abstract void setCallback(ItemCallback callback);

    public abstract void process(long time, ItemSource source, ItemSink sink);
}
