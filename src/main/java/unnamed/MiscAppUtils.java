/*
 * Static helpers for locale-aware text, byte-size formatting, browser and device queries, event
 * posting and small type or coroutine conversions. Most methods are independent, but several fill
 * plain static fields on their first call and reuse them on every later call. These cached values
 * are the collators, the unit strings and DecimalFormat instances, the chosen Custom Tabs package,
 * the posted event payload and the low-RAM flag held in the union singleton. None of these caches
 * is refreshed, so a locale or configuration change after first use is not picked up.
 * capitalizeLowerCase builds on capitalizeFirst, and startOptionsFromFragment forwards to
 * startOptionsActivity.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.MutableObjectLongMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.text.BidiFormatter;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class MiscAppUtils {
    /**
     * Built lazily by equalsCollated for the current locale, at primary strength, and kept for the
     * rest of the process.
     */
    public static Collator collatorDefaultLocale;
    /**
     * Despite its name, equalsCollated builds this from the app locale, not the current locale.
     */
    public static Collator collatorCurrentLocale;
    public static SettingsEvent cachedEvent;
    /**
     * null means not yet resolved; an empty string means the last lookup found no usable package.
     */
    public static String customTabsPackage;
    /**
     * One instance is reused and mutated by every postEvent call, so a subscriber keeping a
     * reference sees later index and name values.
     */
    public static NameIndex eventPayload;
    public static final ValueFactory capitalizeCache;
    /**
     * The unit strings are loaded together from resources the first time formatFileSize runs;
     * unitBytes being null is the only signal that they are still unloaded.
     */
    public static String unitBytes;
    public static String unitKiloBytes;
    public static String unitMegaBytes;
    public static String unitGigaBytes;
    public static String unitTeraBytes;
    public static String unitPetaBytes;
    public static String unitKiloBytesShort;
    public static String unitMegaBytesShort;
    public static String unitGigaBytesShort;
    public static String unitTeraBytesShort;
    public static String unitPetaBytesShort;
    /**
     * Each format is created on first use for its mode in formatFileSize and shared by every later
     * call.
     */
    public static DecimalFormat decimalFormatTwoDecimals;
    public static DecimalFormat decimalFormatWhole;
    public static DecimalFormat decimalFormatOneDecimal;
    public static final int[] scratchInts;

    static {
        capitalizeCache = new ValueFactory(28);
        scratchInts = new int[1];
    }

    /**
     * Lowercases the whole string in the app locale and then uppercases only its first character,
     * so "hELLO wORLD" becomes "Hello world".
     */
    public static String capitalizeLowerCase(String s) {
        Locale loc = LocaleManager2.getAppLocale();
        return capitalizeFirst(s.toLowerCase(loc), loc);
    }

    public static void startOptionsFromFragment(Fragment fragment, String packageName, int customIndex, View view) {
        startOptionsActivity(fragment.requireActivity(), packageName, customIndex, view);
    }

    /**
     * Yields null instead of throwing when root is null, when key is missing or not an object, or
     * when r, g or b is missing or not numeric. For example, {"r":255,"g":0,"b":0} under key gives
     * Color.rgb(255, 0, 0).
     */
    public static final Integer parseJsonColor(JsonObject root, String key) {
        JsonObject child;
        Integer result = null;
        // getAsJsonObject throws when the member exists but is not an object, and this catch turns
        // that case into the no-color path.
        try {
            child = root != null ? root.getAsJsonObject(key) : null;
        } catch (Exception e) {
            child = null;
        }
        if (child != null) {
            try {
                result = Color.rgb(
                        child.get("r").getAsInt(),
                        child.get("g").getAsInt(),
                        child.get("b").getAsInt());
            } catch (Exception e2) {
            }
        }
        return result;
    }

    /**
     * The answer is computed once and stored in union.charA: 0 means not yet checked, 121 means
     * low-RAM and 110 means not low-RAM.
     */
    public static boolean isLowRamDevice(Context context) {
        union u = union.getInstance();
        if (u.charA == 0) {
            u.charA = 110;
            // Before API 27 the decision rests on total memory alone, with anything under
            // 1,000,000,000 bytes counted as low-RAM. From API 27 on, the system's own
            // isLowRamDevice flag decides.
            if (Build.VERSION.SDK_INT < 27) {
                ActivityManager as = (ActivityManager) context.getSystemService("activity");
                if (as != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    as.getMemoryInfo(memoryInfo);
                    if (memoryInfo.totalMem < 1000000000) {
                        u.charA = 121;
                    }
                }
            } else {
                ActivityManager as2 = (ActivityManager) context.getSystemService(ActivityManager.class);
                if (as2 != null && as2.isLowRamDevice()) {
                    u.charA = 121;
                }
            }
        }
        return u.charA == 121;
    }

    // Walks the control words of the hash table and adds up the values of the occupied slots
    public static final long sumValues(MutableObjectLongMap mutableObjectLongMap) {
        // values and metadata are parallel: byte j of metadata word w describes slot w*8+j of
        // values.
        long[] values = mutableObjectLongMap.values;
        long[] ctrl = mutableObjectLongMap.metadata;
        long sum = 0;
        // The last word scanned is metadata.length - 2; an empty metadata array gives a negative
        // value and the sum stays 0.
        int last = ctrl.length - 2;
        if (last >= 0) {
            int indx = 0;
            while (true) {
                long word = ctrl[indx];
                // The mask has the top bit of each of the eight bytes set, so the test passes only
                // when at least one byte in the word marks an occupied slot; words with no
                // occupied slot are skipped whole.
                if ((~(word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for every word before the last and 7 for the last: at indx == last,
                    // ~(0) >>> 31 is 1, while for indx < last the difference is negative, its
                    // complement is non-negative and the shift gives 0.
                    int leftoverBits = 8 - ((~(indx - last)) >>> 31);
                    for (int i = 0; i < leftoverBits; i++) {
                        long slot = word & 255;
                        // A byte below 128 (top bit clear) marks an occupied slot; empty and
                        // deleted markers have the top bit set and are not counted.
                        if (slot < 128) {
                            sum += values[(indx << 3) + i];
                        }
                        word >>= 8;
                    }
                    // Only the last word processes fewer than 8 bytes, so this ends the scan after
                    // it.
                    if (leftoverBits != 8) {
                        break;
                    }
                }
                if (indx == last) {
                    break;
                }
                indx++;
            }
        }
        return sum;
    }

    /**
     * Needs the resource array to hold at least one entry; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getFirstArrayString(FragmentActivity fragmentActivity) {
        return fragmentActivity.getResources().getStringArray(R.array.pref_apk_backup_save_path_entries)[0];
    }

    public static String capitalizeFirst(String string, Locale locale) {
        // An empty string, or one whose first character is not lowercase (a digit, or already
        // uppercase), is returned unchanged.
        if (string.isEmpty() || !Character.isLowerCase(string.charAt(0))) {
            return string;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(string.substring(0, 1).toUpperCase(locale));
        sb.append(string.length() > 1 ? string.substring(1) : "");
        return sb.toString();
    }

    /**
     * Opens AppOptsWnd for pkgName, passing callerType through as an extra for that screen to
     * interpret.
     */
    public static void startOptionsActivity(FragmentActivity fragmentActivity, String pkgName, int callerType, View iconView) {
        Intent intent = new Intent(fragmentActivity, AppOptsWnd.class);
        intent.putExtra(AppOptsWnd.EXTRA_PKG_NAME, pkgName);
        intent.putExtra(AppOptsWnd.EXTRA_CALLER_TYPE, callerType);
        // The shared-element animation is used only in single-pane layouts and only when an icon
        // view is given; otherwise the screen starts without transition options.
        if (iconView != null && !fragmentActivity.getResources().getBoolean(R.bool.is_two_pane)) {
            intent.putExtra(AppOptsWnd.EXTRA_ANIMATE, true);
            Pair[] pairArr = {Pair.create(iconView, fragmentActivity.getString(R.string.transition_apps_list))};
            fragmentActivity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, pairArr).toBundle());
            return;
        }
        fragmentActivity.startActivity(intent);
    }

    /**
     * Two nulls are equal and one null is unequal. Otherwise both strings are uppercased in the
     * chosen locale and compared with a primary-strength collator, which also ignores accent
     * differences, so "Éclair" and "eclair" count as equal.
     */
    public static boolean equalsCollated(String first, String second, boolean useAppLocale) {
        if ((first == null && second != null) || (first != null && second == null)) {
            return false;
        }
        if (first == null && second == null) {
            return true;
        }
        Locale loc = null;
        if (useAppLocale) {
            loc = LocaleManager2.getAppLocale();
        } else {
            loc = LocaleManager2.getCurrentLocale();
        }
        Collator coll = null;
        // useAppLocale picks both the uppercase locale and which cached collator is used, so the
        // two flags never mix locales.
        if (useAppLocale) {
            if (collatorCurrentLocale == null) {
                collatorCurrentLocale = Collator.getInstance(LocaleManager2.getAppLocale());
                collatorCurrentLocale.setStrength(0);
            }
            coll = collatorCurrentLocale;
        } else {
            if (collatorDefaultLocale == null) {
                collatorDefaultLocale = Collator.getInstance(LocaleManager2.getCurrentLocale());
                collatorDefaultLocale.setStrength(0);
            }
            coll = collatorDefaultLocale;
        }
        return coll.equals(first.toUpperCase(loc), second.toUpperCase(loc));
    }

    /**
     * Same null rules as equalsCollated, but the comparison is exact character content, with no
     * case or locale folding.
     */
    public static boolean contentEqualsNullSafe(CharSequence lhs, String rhs) {
        if ((rhs == null && lhs != null) || (rhs != null && lhs == null)) {
            return false;
        }
        if (rhs == null && lhs == null) {
            return true;
        }
        return rhs.contentEquals(lhs);
    }

    /**
     * Any sticky SettingsEvent is removed before posting, then the shared payload is refilled and
     * posted as the new sticky event.
     */
    public static void postEvent(int index, String name) {
        EventBus eventBus = SafeEventBus.instance;
        eventBus.removeStickyEvent(SettingsEvent.class);
        if (eventPayload == null) {
            eventPayload = new NameIndex();
        }
        eventPayload.index = index;
        // An empty name is stored as null so subscribers can test one value for "no name".
        eventPayload.name = TextUtils.isEmpty(name) ? null : name;
        eventBus.postSticky(eventPayload);
    }

    /**
     * Maps each primitive Class, void included, to its boxed counterpart; reference types are
     * returned unchanged.
     */
    public static final Class toWrapperClass(ClassRef classRef) {
        Class t = classRef.jClass;
        if (t.isPrimitive()) {
            String tn = t.getName();
            switch (tn) {
                case "byte":
                    return Byte.class;
                case "short":
                    return Short.class;
                case "int":
                    return Integer.class;
                case "long":
                    return Long.class;
                case "char":
                    return Character.class;
                case "float":
                    return Float.class;
                case "double":
                    return Double.class;
                case "boolean":
                    return Boolean.class;
                case "void":
                    return Void.class;
                default:
                    return t;
            }
        }
        return t;
    }

    /**
     * The first call does the package queries and caches the answer in customTabsPackage, so later
     * calls return at once, including the empty-string result.
     */
    public static String getCustomTabsPackage(Context context) {
        if (customTabsPackage != null) {
            return customTabsPackage;
        }
        PackageManager pm = context.getPackageManager();
        // A plain web URL is used only to find which activities act as browsers; nothing is
        // opened.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(intent, 0);
        String sDefaultBrowser = null;
        if (defaultViewHandlerInfo != null) {
            sDefaultBrowser = defaultViewHandlerInfo.activityInfo.packageName;
        }
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(intent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        if (resolvedActivityList != null) {
            for (ResolveInfo info : resolvedActivityList) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(info.activityInfo.packageName);
                // A browser counts only if its own package also exposes the Custom Tabs service
                // action.
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName);
                }
            }
        }
        // With no candidates the result is ""; with exactly one, that package is used without
        // looking at the default browser.
        if (packagesSupportingCustomTabs.isEmpty()) {
            customTabsPackage = "";
        } else if (packagesSupportingCustomTabs.size() == 1) {
            customTabsPackage = packagesSupportingCustomTabs.get(0);
        } else {
            // The default browser is preferred unless some activity handles the URL with specific data paths
            boolean hasSpecializedHandler = false;
            if (!TextUtils.isEmpty(sDefaultBrowser)) {
                try {
                    PackageManager pm2 = context.getPackageManager();
                    // Flag 64 asks the package manager to fill ResolveInfo.filter, which the loop
                    // below reads.
                    List<ResolveInfo> result = pm2.queryIntentActivities(intent, 64);
                    if (result != null && result.size() != 0) {
                        Iterator iter = result.iterator();
                        while (true) {
                            if (!iter.hasNext()) {
                                break;
                            }
                            ResolveInfo x = (ResolveInfo) iter.next();
                            IntentFilter f = x.filter;
                            // An activity whose filter names both data authorities and data paths
                            // handles specific links, so the default browser is not taken on its
                            // own account.
                            if (f != null && f.countDataAuthorities() != 0 && f.countDataPaths() != 0 && x.activityInfo != null) {
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                }
                if (!hasSpecializedHandler && packagesSupportingCustomTabs.contains(sDefaultBrowser)) {
                    customTabsPackage = sDefaultBrowser;
                    return sDefaultBrowser;
                }
            }
            // When the default browser is not chosen, known browser packages are tried in this
            // fixed order, and "" is cached if none of them supports Custom Tabs.
            if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                customTabsPackage = "com.android.chrome";
            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                customTabsPackage = "com.chrome.beta";
            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                customTabsPackage = "com.chrome.dev";
            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                customTabsPackage = "com.google.android.apps.chrome";
            } else {
                customTabsPackage = "";
            }
        }
        return customTabsPackage;
    }

    public static long getTotalStorageSize() {
        Random random = BaseApplication2.random;
        Context context = NetworkUtils.getInstance();
        long result = StoragePaths.getDataFreeSpace(true);
        StorageManager sm = (StorageManager) context.getSystemService("storage");
        // Every volume the helper returns is visited in turn.
        Iterator<VolumeInfo> it = StorageVolumeHelper.getSdVolumes(sm).iterator();
        while (it.hasNext()) {
            VolumeInfo volume = it.next();
            File file = volume.getPath();
            // Volumes without a path are skipped. The data partition adds its size as sold, and each
            // SD volume adds its total space.
            if (file != null) {
                result += file.getTotalSpace();
            }
        }
        return result;
    }

    public static int clampToRange(int seed) {
        return ConcatHashUtils.scaleClamped(seed, 3, 2, 1, 10);
    }

    /**
     * Divides by 1000 (API 26+) or 1024 (older) until the value drops below the divisor, going at
     * most up to peta. With API 26, mode 1 and 1,500,000 bytes: 1500 after one division, 1.5 after
     * two, giving "1.5" plus the megabyte unit string.
     */
    public static String formatFileSize(long sizeInBytes, int mode, boolean shortUnits) {
        BaseApplication app;
        float divisor;
        // All unit strings are loaded in one pass the first time this runs.
        if (unitBytes == null) {
            app = BaseApplication.instance;
            Context c = ActivityProvider.getContext();
            unitBytes = c.getString(R.string.unit_bytes);
            unitKiloBytes = c.getString(R.string.unit_kilo_bytes);
            unitMegaBytes = c.getString(R.string.unit_mega_bytes);
            unitGigaBytes = c.getString(R.string.unit_giga_bytes);
            unitTeraBytes = c.getString(R.string.unit_tera_bytes);
            unitPetaBytes = c.getString(R.string.unit_peta_bytes);
            unitKiloBytesShort = c.getString(R.string.unit_kilo_bytes_short);
            unitMegaBytesShort = c.getString(R.string.unit_mega_bytes_short);
            unitGigaBytesShort = c.getString(R.string.unit_giga_bytes_short);
            unitTeraBytesShort = c.getString(R.string.unit_tera_bytes_short);
            unitPetaBytesShort = c.getString(R.string.unit_peta_bytes_short);
        }
        float unitSize = sizeInBytes;
        String unit = unitBytes;
        if (Build.VERSION.SDK_INT >= 26) {
            divisor = 1000.0f;
        } else {
            divisor = 1024.0f;
        }
        if (unitSize >= divisor) {
            unit = shortUnits ? unitKiloBytesShort : unitKiloBytes;
            unitSize /= divisor;
            if (unitSize >= divisor) {
                unit = shortUnits ? unitMegaBytesShort : unitMegaBytes;
                unitSize /= divisor;
                if (unitSize >= divisor) {
                    unit = shortUnits ? unitGigaBytesShort : unitGigaBytes;
                    unitSize /= divisor;
                    if (unitSize >= divisor) {
                        unit = shortUnits ? unitTeraBytesShort : unitTeraBytes;
                        unitSize /= divisor;
                        if (unitSize >= divisor) {
                            unit = shortUnits ? unitPetaBytesShort : unitPetaBytes;
                            unitSize /= divisor;
                        }
                    }
                }
            }
        } else if (shortUnits) {
            // Below one kilo unit, short mode prints the bare number, for example 512 bytes
            // becomes "512" with no unit.
            unit = null;
        }
        // mode 2 allows up to two decimals, mode 0 none, and any other mode one, so 1.456 prints
        // as "1.46", "1" or "1.5".
        DecimalFormat df = null;
        if (mode == 2) {
            if (decimalFormatTwoDecimals == null) {
                decimalFormatTwoDecimals = new DecimalFormat("0.##");
            }
            df = decimalFormatTwoDecimals;
        } else if (mode == 0) {
            if (decimalFormatWhole == null) {
                decimalFormatWhole = new DecimalFormat("0");
            }
            df = decimalFormatWhole;
        } else {
            if (decimalFormatOneDecimal == null) {
                decimalFormatOneDecimal = new DecimalFormat("0.#");
            }
            df = decimalFormatOneDecimal;
        }
        try {
            df.setGroupingSize(3);
        } catch (Exception e) {
        }
        // The float is widened to double for formatting, so very large byte counts carry float
        // rounding into the printed value.
        String strInNumber = df.format((double) unitSize);
        if (unit != null) {
            strInNumber = ConcatHashUtils.concat3Plain(strInNumber, " ", unit);
        }
        // Keeps number and unit in order inside right-to-left text
        if (TextUtils.getLayoutDirectionFromLocale(LocaleManager2.getAppLocale()) == 1) {
            strInNumber = new BidiFormatter.Builder(true).build().unicodeWrap(strInNumber);
        }
        return strInNumber;
    }

    /**
     * Up to API 25 this always returns true; from API 26 it returns whether external storage is
     * emulated, or false if that check throws.
     */
    public static boolean isExternalStorageReal() {
        if (Build.VERSION.SDK_INT <= 25) {
            return true;
        }
        File file = StoragePaths.apexRoot;
        boolean z = false;
        try {
            z = Environment.isExternalStorageEmulated();
        } catch (Throwable th) {
        }
        // XOR with false leaves z unchanged.
        return false ^ z;
    }

    /**
     * Strings of 384 characters or more are hashed directly; shorter ones are looked up through
     * the HashCache instance and its value is unboxed as a Long.
     */
    public static long hashString(String s) {
        long hashCache;
        HashCache cache = HashCache.instance;
        if (s.length() >= 384) {
            hashCache = HashCache.computeHash(s);
        } else {
            hashCache = ((Long) HashCache.instance.get(s)).longValue();
        }
        return hashCache;
    }

    /**
     * Returns a cancellable continuation for continuation, reusing a claimed reusable one where
     * possible.
     */
    public static final CancellableContinuationImpl toSafeResult(Continuation continuation) {
        CancellableContinuationImpl result;
        // Only a DispatchedContinuation can hold a reusable instance, so any other continuation
        // gets a fresh one with resume mode 1.
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl(continuation, 1);
        }
        CancellableContinuationImpl cc = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
        if (cc == null) {
            result = null;
        } else {
            // A claimed instance is reused only if its state can be reset; otherwise it is
            // dropped.
            result = cc.resetStateReusable() ? cc : null;
        }
        if (result != null) {
            return result;
        }
        // When nothing could be reused, a fresh instance is made with resume mode 2.
        return new CancellableContinuationImpl(continuation, 2);
    }
}
