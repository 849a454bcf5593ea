/*
 * Static helpers grouped in one holder class. One group validates HTTP-style header names and
 * values, builds Headers objects from name and value pairs, and parses date strings into UTC
 * milliseconds. Another group checks casts against Kotlin types: read-only maps and function
 * arity. The remaining helpers handle Android tasks: registering a back-press callback, caching a
 * coroutine scope on a view tag, building a count label, and sharing the app through a chooser.
 * The header and date helpers report bad input through ArgumentChecker and then return 0, null or
 * nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Function;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CommonUtils {
    /**
     * A shared zero-length array that listToHeaders returns for null or empty input, so no new
     * array is made in that case.
     */
    public static final TypeDescriptor[] EMPTY_HEADERS = new TypeDescriptor[0];
    public static final PoolableSlot LARGE_BUFFER_POOL = new PoolableSlot(18);
    public static final PoolableSlot EMPTY_BUFFER_POOL = new PoolableSlot(0);

    /**
     * Builds a message in the usual "X cannot be cast to Y" form, using "null" when obj is null,
     * reports it through ObjectUtils and then throws it.
     */
    public static void throwClassCast(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(ConcatHashUtils.concat3Plain(name, " cannot be cast to ", str));
        ObjectUtils.reportCast(classCastException, CommonUtils.class.getName());
        throw classCastException;
    }

    /**
     * Header names must be non-empty, and every char must be between '!' and '~' (codes 33 to
     * 126), so spaces, tabs and control chars are rejected.
     */
    public static void checkHeaderName(String str) {
        if (str.length() != 0) {
            int i = 0;
            int length = str.length();
            while (i < length) {
                int i2 = i + 1;
                char charAt = str.charAt(i);
                if ('!' > charAt || charAt >= 127) {
                    // Only the first bad char is reported, with its code in hex and its index; for
                    // example, a space at index 3 is reported as 0x20 at index 3.
                    ArgumentChecker.reject(Util2.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), str));
                    break;
                }
                i = i2;
            }
            return;
        }
        ArgumentChecker.require("name is empty");
    }

    /**
     * The activity is passed as lifecycle owner, so the dispatcher ties the callback to the
     * activity's lifecycle; the callback is returned so the caller can enable or remove it.
     */
    public static final AccessibilityDelegate addBackPressedCallback(FragmentActivity fragmentActivity, boolean z, StateCheck stateCheck) {
        OnBackPressedDispatcher onBackPressedDispatcher = fragmentActivity.getOnBackPressedDispatcher();
        AccessibilityDelegate accessibilityDelegate = new AccessibilityDelegate(z, stateCheck, onBackPressedDispatcher, fragmentActivity);
        onBackPressedDispatcher.addCallback(fragmentActivity, accessibilityDelegate);
        return accessibilityDelegate;
    }

    /**
     * Produces the count, a space, and a resource string lowercased in the app locale; for
     * example, 3 gives "3 " followed by that text in lowercase.
     */
    public static final String formatCountLabel(Context context, int i) {
        Object[] args = new Object[2];
        Locale appLocale = LocaleManager2.getAppLocale();
        args[0] = i;
        args[1] = context.getString(2131886149).toLowerCase(appLocale);
        return String.format(appLocale, "%d %s", Arrays.copyOf(args, 2));
    }

    /**
     * Returns one scope per view, stored under a view tag, so repeated calls on the same view get
     * the same ResourceCloser.
     */
    public static final ResourceCloser getOrCreateScope(View view) {
        Object tag = view.getTag(2131296434);
        if (tag != null && (tag instanceof ResourceCloser)) {
            return (ResourceCloser) tag;
        }
        // A new scope is built on the main-immediate dispatcher and stored on the tag before
        // ViewDetachListener is attached, so later calls find it.
        ResourceCloser viewScope = new ResourceCloser(CoroutineLauncher.plus(MiscHelpers.newEmptyCache(), AppDispatchers.mainImmediateContext));
        view.setTag(2131296434, viewScope);
        view.addOnAttachStateChangeListener(new ViewDetachListener(view, viewScope));
        return viewScope;
    }

    /**
     * Opens a chooser to send plain-text share text containing the app name and its store page
     * link; i is the request code passed to startActivityForResult.
     */
    public static void shareApp(FragmentActivity fragmentActivity, int i) {
        String string = fragmentActivity.getString(2131886913);
        Random random = BaseApplication2.random;
        String string2 = fragmentActivity.getString(2131886912, NetworkUtils.getInstance().getAppName(), "https://play.google.com/store/apps/details?id=" + fragmentActivity.getPackageName());
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.SUBJECT", string);
            intent.putExtra("android.intent.extra.TEXT", string2);
            intent.setType("text/plain");
            fragmentActivity.startActivityForResult(Intent.createChooser(intent, fragmentActivity.getString(2131886256)), i);
        } catch (ActivityNotFoundException unused) {
            // With no activity able to handle the send intent, a message dialog with one button is
            // shown instead.
            DialogBuilders.createDialogBuilder(fragmentActivity).setMessage(2131886268).setPositiveButton(2131886218, null).show();
        }
        // The launch is tracked whether or not the chooser could be opened.
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.trackLaunch(fragmentActivity);
    }

    /**
     * A descriptor that is an ItemSetProvider supplies its own set; otherwise the names at indexes
     * 0 to count-1 go into a new HashSet, and repeated names collapse into one.
     */
    public static final Set headerNames(TypeDescriptor readFileHeader) {
        if (readFileHeader instanceof ItemSetProvider) {
            return ((ItemSetProvider) readFileHeader).getItems();
        }
        Set hashSet = new HashSet(readFileHeader.count());
        int count = readFileHeader.count();
        for (int i = 0; i < count; i++) {
            hashSet.add(readFileHeader.nameAt(i));
        }
        return hashSet;
    }

    /**
     * Adds the list's hash to the seed and then multiplies by 31, for example (1 + 10) * 31 = 341.
     */
    public static int hashList(int i, List list) {
        return (i + list.hashCode()) * 31;
    }

    /**
     * Null and empty lists both produce the shared EMPTY_HEADERS.
     */
    public static final TypeDescriptor[] listToHeaders(List list) {
        List list2 = null;
        if (list != null) {
            Collection collection = list;
            if (!collection.isEmpty()) {
                list2 = list;
            }
        }
        if (list2 != null) {
            TypeDescriptor[] typeDescriptorArr = (TypeDescriptor[]) ((Collection) list2).toArray(new TypeDescriptor[0]);
            if (typeDescriptorArr != null) {
                return typeDescriptorArr;
            }
        }
        return EMPTY_HEADERS;
    }

    /**
     * A null or empty array gives false; otherwise each element is compared with str.equals until
     * one matches.
     */
    public static boolean equalsAny(String str, Object[] objArr) {
        if (objArr == null) {
            return false;
        }
        if (objArr.length == 0) {
            return false;
        }
        Object[] objArr2 = objArr;
        int length = objArr2.length;
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            if (str.equals(objArr2[i])) {
                return true;
            }
            i = i2;
        }
        return false;
    }

    /**
     * Header values allow tab plus chars 32 to 126, so spaces are accepted, unlike in names; str2
     * names the header in the message.
     */
    public static void checkHeaderValue(String str, String str2) {
        int i = 0;
        int length = str.length();
        while (i < length) {
            int i2 = i + 1;
            char charAt = str.charAt(i);
            if (charAt == '\t' || (' ' <= charAt && charAt < 127)) {
                i = i2;
            } else {
                String message = Util2.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(charAt), Integer.valueOf(i), str2);
                ArgumentChecker.reject(ObjectUtils.concat(Util2.isEmpty(str2) ? "" : ObjectUtils.concat(str, ": "), message));
                return;
            }
        }
    }

    // Returns the index of the first char in [i, i2) that is a date character, or that is not one when z is true.
    public static int indexOfDelimiter(String str, int i, int i2, boolean z) {
        while (i < i2) {
            char charAt = str.charAt(i);
            i++;
            // The date chars are: control chars other than tab, chars at or above 127, ASCII
            // digits, ASCII letters, and ':'. When z is false, the scan stops on the first date
            // char; when z is true, it stops on the first char that is not one.
            if (!z == ((charAt < ' ' && charAt != '\t') || charAt >= 127 || ((charAt <= '9' && '0' <= charAt) || ((charAt <= 'z' && 'a' <= charAt) || (charAt <= 'Z' && 'A' <= charAt))) || charAt == ':')) {
                return i - 1;
            }
        }
        return i2;
    }

    /**
     * Combines four parts with factor 31: the descriptor's description hash, the array hash, a
     * rolling hash of each element's description, and a rolling hash of each element's type
     * reference. A null at any step adds 0.
     */
    public static final int computeHashCode(TypeDescriptor typeDescriptor, TypeDescriptor[] typeDescriptorArr) {
        int hashCode = typeDescriptor.describe().hashCode() * 31 + Arrays.hashCode(typeDescriptorArr);
        int count = typeDescriptor.count();
        int i = 1;
        while (count > 0) {
            int count2 = typeDescriptor.count();
            // count2 - count runs from 0 up to count - 1, so elements are visited in index order.
            TypeDescriptor element = typeDescriptor.copyWithFlags(count2 - count);
            int i2 = i * 31;
            int i3 = 0;
            String name = element.describe();
            if (name != null) {
                i3 = name.hashCode();
            }
            i = i2 + i3;
            count--;
        }
        int count3 = typeDescriptor.count();
        int i4 = 1;
        while (count3 > 0) {
            int count4 = typeDescriptor.count();
            AndroidUtils typeRef = typeDescriptor.copyWithFlags(count4 - count3).getTypeRef();
            i4 = (i4 * 31) + (typeRef != null ? typeRef.hashCode() : 0);
            count3--;
        }
        return ((hashCode * 31) + i) * 31 + i4;
    }

    public static boolean containsInt(int[] iArr, int i) {
        int length = iArr.length;
        int i2 = 0;
        while (i2 < length) {
            int i3 = i2 + 1;
            if (iArr[i2] == i) {
                return true;
            }
            i2 = i3;
        }
        return false;
    }

    /**
     * Kotlin read-only maps, marked by KMappedMarker, are rejected unless they are also
     * SizedCollection; anything else is cast directly, and a failed cast is reported and rethrown.
     */
    public static Map castToMutableMap(Object obj) {
        if (!(obj instanceof KMappedMarker) || (obj instanceof SizedCollection)) {
            try {
                return (Map) obj;
            } catch (ClassCastException e) {
                ObjectUtils.reportCast(e, CommonUtils.class.getName());
                throw e;
            }
        }
        throwClassCast(obj, "kotlin.collections.MutableMap");
        throw null;
    }

    /**
     * Parses str up to index i as a date in UTC. Tokens are runs of date chars: each token is
     * tried as a time, then a day, then a month, then a year, and only the first match of each
     * kind is kept.
     */
    public static long parseDateMillis(int i, String str) {
        int indexOfDelimiter = indexOfDelimiter(str, 0, i, false);
        Matcher matcher = DatePatterns.timePattern.matcher(str);
        int i2 = -1;
        int i3 = -1;
        int i4 = -1;
        int i5 = -1;
        int i6 = -1;
        int i7 = -1;
        while (indexOfDelimiter < i) {
            // The token ends at the first non-date char after its first char, and the next token
            // starts at the next date char after that end.
            int indexOfDelimiter2 = indexOfDelimiter(str, indexOfDelimiter + 1, i, true);
            matcher.region(indexOfDelimiter, indexOfDelimiter2);
            Pattern monthPattern = DatePatterns.monthPattern;
            if (i6 == -1 && matcher.usePattern(DatePatterns.timePattern).matches()) {
                i6 = Integer.parseInt(matcher.group(1));
                i7 = Integer.parseInt(matcher.group(2));
                i2 = Integer.parseInt(matcher.group(3));
            } else if (i4 == -1 && matcher.usePattern(DatePatterns.dayPattern).matches()) {
                i4 = Integer.parseInt(matcher.group(1));
            } else if (i5 != -1 || !matcher.usePattern(monthPattern).matches()) {
                if (i3 == -1 && matcher.usePattern(DatePatterns.yearPattern).matches()) {
                    i3 = Integer.parseInt(matcher.group(1));
                }
            } else {
                String lowerCase = matcher.group(1).toLowerCase(Locale.US);
                // The month number is the lowercase name's offset in the month pattern's source
                // text divided by 4; Calendar receives this number minus one.
                i5 = StringTrimmer.indexOf(monthPattern.pattern(), lowerCase, 0, 6) / 4;
            }
            indexOfDelimiter = indexOfDelimiter(str, indexOfDelimiter2 + 1, i, false);
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069; for example, "94" becomes 1994 and "07" becomes 2007.
        if (70 <= i3 && i3 < 100) {
            i3 += 1900;
        }
        if (i3 >= 0 && i3 < 70) {
            i3 += 2000;
        }
        // Each check below fails with "Failed requirement." and returns 0. The limits are: a year
        // of at least 1601, a month that was found, day 1 to 31, hour 0 to 23, and minute and
        // second 0 to 59.
        if (i3 < 1601) {
            ArgumentChecker.require("Failed requirement.");
            return 0L;
        }
        if (i5 == -1) {
            ArgumentChecker.require("Failed requirement.");
            return 0L;
        }
        if (!(1 <= i4 && i4 < 32)) {
            ArgumentChecker.require("Failed requirement.");
            return 0L;
        }
        if (!(i6 >= 0 && i6 < 24)) {
            ArgumentChecker.require("Failed requirement.");
            return 0L;
        }
        if (!(i7 >= 0 && i7 < 60)) {
            ArgumentChecker.require("Failed requirement.");
            return 0L;
        }
        if (!(i2 >= 0 && i2 < 60)) {
            ArgumentChecker.require("Failed requirement.");
            return 0L;
        }
        Calendar gregorianCalendar = new GregorianCalendar(Util2.utc);
        // Non-lenient mode makes impossible dates such as day 31 of a 30-day month fail when the
        // time is computed, instead of rolling into the next month.
        gregorianCalendar.setLenient(false);
        // Field numbers are Calendar constants: 1 YEAR, 2 MONTH (zero-based), 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14 MILLISECOND.
        gregorianCalendar.set(1, i3);
        gregorianCalendar.set(2, i5 - 1);
        gregorianCalendar.set(5, i4);
        gregorianCalendar.set(11, i6);
        gregorianCalendar.set(12, i7);
        gregorianCalendar.set(13, i2);
        gregorianCalendar.set(14, 0);
        return gregorianCalendar.getTimeInMillis();
    }

    /**
     * Takes names and values in alternating order, so an odd count is rejected. The array is
     * cloned before trimming, so the caller's array is left unchanged, and any null entry is
     * rejected.
     */
    public static Headers headersOf(String... strArr) {
        if ((strArr.length % 2 == 0 ? (char) 1 : 0) != 0) {
            String[] strArr2 = (String[]) strArr.clone();
            int length = strArr2.length;
            for (int i = 0; i < length; i++) {
                String str = strArr2[i];
                if (str == null) {
                    ArgumentChecker.require("Headers cannot be null");
                    return null;
                }
                strArr2[i] = StringTrimmer.trim(str).toString();
            }
            // The last even index is the start of the final pair; for example, 4 strings give 2,
            // so the pairs at 0 and 2 are checked. The loop is skipped when this value is
            // negative.
            int progressionLast = CoroutineLauncher.progressionLast(0, strArr2.length - 1, 2);
            if (progressionLast >= 0) {
                int i2 = 0;
                while (true) {
                    int i3 = i2 + 2;
                    String str2 = strArr2[i2];
                    String str3 = strArr2[i2 + 1];
                    checkHeaderName(str2);
                    checkHeaderValue(str3, str2);
                    if (i2 == progressionLast) {
                        break;
                    }
                    i2 = i3;
                }
            }
            return new Headers(strArr2);
        }
        ArgumentChecker.require("Expected alternating header names and values");
        return null;
    }

    /**
     * A null obj always passes; a non-null obj must have the requested arity, or a
     * ClassCastException naming FunctionN is thrown.
     */
    public static void checkFunctionType(int i, Object obj) {
        if (obj != null && !isFunctionOfArity(i, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
            throw null;
        }
    }

    /**
     * The arity comes from getArity for FunctionBase and from which function interface obj
     * implements for the other types, up to 21. Objects that are not Function, or whose type is
     * not matched, give false.
     */
    public static boolean isFunctionOfArity(int i, Object obj) {
        int i2;
        if (obj instanceof Function) {
            if (obj instanceof FunctionBase) {
                i2 = ((FunctionBase) obj).getArity();
            } else if (obj instanceof ResultSupplier) {
                i2 = 0;
            } else if (obj instanceof UnaryFunction) {
                i2 = 1;
            } else if (obj instanceof SuspendInvoker) {
                i2 = 2;
            } else if (obj instanceof TriFunction) {
                i2 = 3;
            } else if (obj instanceof QuadAction) {
                i2 = 4;
            } else if (obj instanceof ComposableLambda) {
                i2 = 5;
            } else if (obj instanceof ExtendedCallback) {
                i2 = 6;
            } else if (obj instanceof kotlin.jvm.functions.Function7) {
                i2 = 7;
            } else if (obj instanceof kotlin.jvm.functions.Function8) {
                i2 = 8;
            } else if (obj instanceof kotlin.jvm.functions.Function9) {
                i2 = 9;
            } else if (obj instanceof kotlin.jvm.functions.Function10) {
                i2 = 10;
            } else if (obj instanceof kotlin.jvm.functions.Function11) {
                i2 = 11;
            } else if (obj instanceof kotlin.jvm.functions.Function12) {
                i2 = 12;
            } else if (obj instanceof kotlin.jvm.functions.Function13) {
                i2 = 13;
            } else if (obj instanceof kotlin.jvm.functions.Function14) {
                i2 = 14;
            } else if (obj instanceof kotlin.jvm.functions.Function15) {
                i2 = 15;
            } else if (obj instanceof kotlin.jvm.functions.Function16) {
                i2 = 16;
            } else if (obj instanceof kotlin.jvm.functions.Function17) {
                i2 = 17;
            } else if (obj instanceof kotlin.jvm.functions.Function18) {
                i2 = 18;
            } else if (obj instanceof kotlin.jvm.functions.Function19) {
                i2 = 19;
            } else if (obj instanceof kotlin.jvm.functions.Function20) {
                i2 = 20;
            } else if (obj instanceof kotlin.jvm.functions.Function21) {
                i2 = 21;
            } else {
                i2 = -1;
            }
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * The progress text at the end of an app scan (RetrieveAppsProgressFrg, from AppScanTask's
     * completion event): the number of apps found.
     */
    public static String getMessage(Context context, int count) {
        return context.getString(R.string.fmt_apps_found, count);
    }
}
