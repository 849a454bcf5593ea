/*
 * Static helpers for the app, mostly independent of each other: shared-element setup for step
 * fragments, collection and character formatting, size rounding, time-unit conversion, file
 * copying and tree sizing, dynamic proxies, per-widget group preferences, and checks for
 * usage-stats access and emulators. Two pairs work together: copyToFile closes its output through
 * closeQuietly, and remapWidgetGroups reads each group through loadWidgetGroup before saving or
 * clearing it. Instances hold only a mode that the sole constructor fixes at 8, so toString and
 * hashCode follow the runtime subclass's simple name.
 */
package unnamed;

import dramerex.nw2;
import kotlin.jvm.internal.Reflection;
import dramerex.pr0;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.FragmentTransitionImpl;

import com.lorsaza.gphone.app2sd.setup.BaseStepFragment;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public abstract class AndroidUtils {
  public static final TaggedString resumeToken = new TaggedString("RESUME_TOKEN");
  public static final ValueFactory pool7 = new ValueFactory(7);
  public static final ValueFactory2 pool3 = new ValueFactory2(3);
  public final int mode;

  public AndroidUtils() {
    this.mode = 8;
  }

  /**
   * A null shared element does nothing. Otherwise the fragment is marked as a step and the element
   * is added to the transaction.
   */
  public static void addStepSharedElement(FragmentTransaction tr,
                         View sharedElement,
                         String sharedElementName,
                         BaseStepFragment fragment) {
    if (sharedElement == null) return;
    // requireArguments throws when no Bundle is set, so an empty one is created first; existing
    // arguments are kept and only gain the step flag.
    if (fragment.getArguments() == null) {
      fragment.setArguments(new Bundle());
    }
    fragment.requireArguments().putBoolean(BaseStepFragment.EXTRA_STEP, true);
    // Shared elements need reordering; a view without a transition name, or a name already in the
    // transaction, is rejected by addSharedElement.
    tr.setReorderingAllowed(true);
    tr.addSharedElement(sharedElement, sharedElementName);
  }

  public static final String rangeToString(Object[] array,
                                           int offset,
                                           int length,
                                           ArrayCollection self) {
    // Capacity assumes about three characters per element plus the two brackets, and the builder
    // grows if elements print longer. Example: two elements a and b print as [a, b].
    StringBuilder builder = new StringBuilder(length * 3 + 2);
    builder.append("[");
    for (int index = 0; index < length; index++) {
      if (index > 0) {
        builder.append(", ");
      }
      Object element = array[offset + index];
      // The identity check keeps a collection that contains itself from recursing into its own
      // toString.
      if (element == self) {
        builder.append("(this Collection)");
      } else {
        builder.append(element);
      }
    }
    return builder.append("]").toString();
  }

  public static final boolean charEquals(char a,
                                         char b,
                                         boolean ignoreCase) {
    if (a == b) {
      return true;
    }
    if (!ignoreCase) {
      return false;
    }
    // Equal chars have already returned true. The second comparison, of the lowercase forms of the
    // uppercase results, also matches letters whose uppercase forms differ but fold to the same
    // lowercase.
    char upperA = Character.toUpperCase(a);
    char upperB = Character.toUpperCase(b);
    return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
  }

  // Smallest power-of-two step (times a factor each time it passes 512) whose 1.4-fold exceeds the size.
  public static long roundUpSize(long size) {
    // Both branches run the same search and differ only in which factor table supplies factor.
    // Example: size 100 tries 1, 2, ..., 64 (64 × 1.4 = 89.6 < 100) and returns 128, while a size
    // of 0 or less returns 1.
    if (Build.VERSION.SDK_INT >= 26) {
      long factor = SizeSteps.modernFactors[0];
      long step = 1L;
      long scale = 1L;
      while (true) {
        long candidate = step * scale;
        if (!(candidate * 1.4 < size)) {
          return candidate;
        }
        step <<= 1;
        // Once step passes 512 the scale is multiplied by factor and step restarts at 1, so the
        // candidates continue as factor, 2 × factor, and so on.
        if (step > 512L) {
          scale *= factor;
          step = 1L;
        }
      }
    }
    long factor = SizeSteps.legacyFactors[0];
    long step = 1L;
    long scale = 1L;
    while (true) {
      long candidate = step * scale;
      if (!(candidate * 1.4 < size)) {
        return candidate;
      }
      step <<= 1;
      if (step > 512L) {
        scale *= factor;
        step = 1L;
      }
    }
  }

  public static final double convertDuration(double value,
                                 TimeUnits sourceUnit,
                                 TimeUnits targetUnit) {
    TimeUnit target = targetUnit.timeUnit;
    TimeUnit source = sourceUnit.timeUnit;
    // convert gives how many target units fit in one source unit, truncated, and this is 0 when
    // the target is coarser. Example: seconds to milliseconds gives 1000, so the result is value ×
    // 1000; milliseconds to seconds gives 0 and falls through to value / 1000.
    long factor = target.convert(1L, source);
    if (factor > 0L) {
      return value * factor;
    }
    return value / source.convert(1L, target);
  }

  public static boolean copyToFile(FileInputStream input,
                                   File dest) {
    FileOutputStream fileOutputStream = null;
    try {
      // An existing dest is removed first. The copy then streams 4096-byte chunks until read
      // returns -1.
      if (dest.exists()) {
        dest.delete();
      }
      fileOutputStream = new FileOutputStream(dest);
      byte[] buffer = new byte[4096];
      int bytes;
      while ((bytes = input.read(buffer)) >= 0) {
        fileOutputStream.write(buffer, 0, bytes);
      }
      // Flush and fsync failures are swallowed, so true only means every write call succeeded.
      try {
        fileOutputStream.flush();
      } catch (Throwable ignored) {
      }
      try {
        fileOutputStream.getChannel().force(true);
      } catch (Throwable ignored) {
      }
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      if (fileOutputStream != null) {
        closeQuietly(fileOutputStream);
      }
    }
  }

  public static long getTotalSize(File root) {
    // Walks the tree with an explicit stack rather than recursion, so deep trees cannot overflow
    // the call stack. The root's own length counts, and each directory entry adds its own length
    // as well as its contents.
    Stack stack = new Stack();
    long fileSize = root.length();
    stack.push(root);
    while (!stack.isEmpty()) {
      File dir = (File) stack.pop();
      File[] files = null;
      try {
        files = dir.listFiles();
      } catch (Throwable ignored) {
      }
      // listFiles returns null for a plain file or an unreadable directory, so these add nothing
      // beyond the length already counted; a root that is a file yields just its own length.
      if (files != null) {
        int count = files.length;
        for (int index = 0; index < count; index++) {
          File file = files[index];
          if (file.isDirectory()) {
            fileSize += file.length();
            stack.push(file);
          } else {
            fileSize += file.length();
          }
        }
      }
    }
    return fileSize;
  }

  public static Object createProxy(Class mockObj,
                                   InvocationHandler context) {
    // A null handler yields null rather than a proxy. mockObj must be an interface, since Proxy
    // only implements interfaces, and every call on the proxy goes to context.
    if (context == null) {
      return null;
    }
    ClassLoader loader = AndroidUtils.class.getClassLoader();
    Class[] clazzes = {mockObj};
    Object instance = Proxy.newProxyInstance(loader, clazzes, context);
    return mockObj.cast(instance);
  }

  public static void remapWidgetGroups(Context ctx,
                          int[] widgetIds,
                          int[] appWidgetIds) {
    int n = widgetIds.length;
    SparseArray cast = new SparseArray();
    // All groups are loaded under their old ids before any save, so saving a group under an id
    // that another old id still uses cannot change what is read. Example: old ids 5, 7 and new ids
    // 7, 9 load both groups, save the old-5 data as 7 and the old-7 data as 9, then clear only 5.
    for (int id : widgetIds) {
      cast.put(id, loadWidgetGroup(ctx, id));
    }
    // appWidgetIds must be at least as long as widgetIds, because the entry at each index is the
    // new id for the old id at that index.
    for (int i = 0; i < n; i++) {
      WidgetGroupPrefs group = (WidgetGroupPrefs) cast.get(widgetIds[i]);
      group.widgetId = appWidgetIds[i];
      group.savePrefs(ctx);
    }
    for (int i = 0; i < n; i++) {
      // Old ids that reappear among the new ids keep their keys, which now hold another group's
      // data. For the rest, widgetId is set back to the old id so that clearPrefs targets the old
      // keys.
      if (!CommonUtils.containsInt(appWidgetIds, cast.keyAt(i))) {
        ((WidgetGroupPrefs) cast.valueAt(i)).widgetId = cast.keyAt(i);
        WidgetGroupPrefs.clearPrefs((WidgetGroupPrefs) cast.valueAt(i), ctx);
      }
    }
  }

  public static WidgetGroupPrefs loadWidgetGroup(Context ctx,
                                      int widgetId) {
    WidgetGroupPrefs prefs = new WidgetGroupPrefs();
    prefs.widgetId = widgetId;
    // Each value is read under a key built by prefixedKey after widgetId is set. Missing keys fall
    // back to -1, to 0, or to the context's color and string resources.
    SharedPreferences sp = ctx.getSharedPreferences("widget_group", 0);
    prefs.groupId = sp.getLong(prefs.prefixedKey("g"), -1L);
    prefs.mode = sp.getInt(prefs.prefixedKey("f"), 0);
    prefs.columns = sp.getInt(prefs.prefixedKey("b"), ctx.getColor(2131100031));
    prefs.rows = sp.getInt(prefs.prefixedKey("n"), ctx.getColor(2131099977));
    String string = sp.getString(prefs.prefixedKey("t"), null);
    prefs.title = string == null ? ctx.getString(2131886239) : string;
    return prefs;
  }

  public static void checkRadix(int radix) {
    if (2 <= radix && radix < 37) {
      return;
    }
    // Only 2 to 36 inclusive pass. Any other radix builds a message containing the radix and hands
    // it to RangeErrors.throwOutOfRange with the range 2..36.
    StringBuilder sb = ConcatHashUtils.newBuilderWithInt(radix, "radix ", " was not in valid range ");
    RangeErrors.throwOutOfRange(new IntStepRange(2, 36, 1), sb);
  }

  public static boolean isWhitespace(char c) {
    // isSpaceChar adds Unicode space separators such as the no-break space, which isWhitespace
    // rejects.
    return Character.isWhitespace(c) || Character.isSpaceChar(c);
  }

  public static boolean isOreoOrLater() {
    return Build.VERSION.SDK_INT >= 26;
  }

  public static boolean hasUsageStatsPermission(Context context) {
    int uid = android.os.Process.myUid();
    boolean granted = true;
    // The system uid always has access.
    if (uid == 1000) {
      return true;
    }
    boolean result = false;
    try {
      String packageName = context.getPackageName();
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
      int opMode;
      // A missing AppOpsManager maps to mode 1 and a failing checkOp maps to mode 2, and both
      // deny.
      if (appOpsManager == null) {
        opMode = 1;
      } else {
        try {
          opMode = appOpsManager.checkOp("android:get_usage_stats", uid, packageName);
        } catch (Exception e) {
          opMode = 2;
        }
      }
      // Mode 3 defers to the PACKAGE_USAGE_STATS permission check, where 0 means granted. Any
      // other nonzero mode denies, and only mode 0 grants outright.
      if (opMode == 3) {
        if (context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") != 0) {
          granted = false;
        }
      } else if (opMode != 0) {
        granted = false;
      }
      result = granted;
    } catch (Exception e) {
      AppLogger.logError("has usage stats permission", e);
    }
    return result;
  }

  public static final long toMillis(long times,
                           TimeUnits unit) {
    long multiplier;
    int i = unit.ordinal();
    // Ordinals 2 to 6 pick the multipliers 1, 1000, 60000, 3600000 and 86400000. Any other unit
    // goes to ThrowHelpers with the message, and the code after that call returns 0.
    switch (i) {
      case 2: {
        multiplier = 1L;
        break;
      }
      case 3: {
        multiplier = 1000L;
        break;
      }
      case 4: {
        multiplier = 60000L;
        break;
      }
      case 5: {
        multiplier = 3600000L;
        break;
      }
      case 6: {
        multiplier = 86400000L;
        break;
      }
      default: {
        ThrowHelpers.throwIllegalArgumentWithValue(unit, "Wrong unit for millisMultiplier: ");
        return 0L;
      }
    }
    // Results saturate at 4611686018427387903 (2^62 - 1) instead of overflowing.
    if (times == 0L) {
      return 0L;
    }
    if (times == 1L) {
      if (multiplier <= 4611686018427387903L) {
        return multiplier;
      }
    } else if (multiplier == 1L) {
      if (times <= 4611686018427387903L) {
        return times;
      }
    } else {
      // bitsRequired adds the bit lengths of both factors, which bounds the length of the product.
      // Example: times 3 with multiplier 1000 needs 2 + 10 = 12 bits, so 3000 is returned
      // directly. A product of 63 bits cannot overflow a long but may exceed the cap, so it is
      // checked. More bits return the cap, and a negative times also reaches the cap because it
      // has no leading zeros.
      int bitsRequired = 128 - Long.numberOfLeadingZeros(times) - Long.numberOfLeadingZeros(multiplier);
      if (bitsRequired < 63) {
        return times * multiplier;
      }
      if (bitsRequired <= 63) {
        long product = times * multiplier;
        if (product <= 4611686018427387903L) {
          return product;
        }
      }
    }
    return 4611686018427387903L;
  }

  public static boolean closeQuietly(Closeable closeable) {
    // Any Throwable from close, not just IOException, is absorbed and reported as false.
    try {
      closeable.close();
      return true;
    } catch (Throwable e) {
      return false;
    }
  }

  public static boolean isEmulator() {
    // On API 31 and later the fingerprint or the hardware name decides. Earlier releases check
    // only whether the device name starts with generic.
    if (Build.VERSION.SDK_INT >= 31) {
      String fingerprint = Build.FINGERPRINT;
      return fingerprint.contains("generic") || fingerprint.contains("emulator")
          || Build.HARDWARE.contains("ranchu");
    }
    return Build.DEVICE.startsWith("generic");
  }

  public static final void fillNull(Object[] obj,
                                int fromIndex,
                                int toIndex) {
    // Clears the half-open range from fromIndex to toIndex - 1; equal bounds change nothing.
    for (int index = fromIndex; index < toIndex; index++) {
      obj[index] = null;
    }
  }

  @Override
  public int hashCode() {
    // mode is always 8, so the hash comes from the class's simple name and every instance of one
    // subclass hashes the same.
    switch (this.mode) {
      case 8:
        return toString().hashCode();
      default:
        return super.hashCode();
    }
  }

  @Override
  public String toString() {
    switch (this.mode) {
      case 8:
        // Takes the Kotlin class of the runtime subclass, so each subclass prints its own simple
        // name.
        return Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName();
      default:
        return super.toString();
    }
  }
}
