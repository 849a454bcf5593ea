/*
 * Collects unrelated static helpers: string builders, hash mixing, Glance layout selector pairs,
 * int-to-name lookups, type-dispatched closing of resources, and trimming an android Path along
 * its length. No state is shared except the VALUES array read by copyOfPrefix, and no call order
 * is needed.
 */
package unnamed;

import dramerex.gq0;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.ui.graphics.Color;
import androidx.glance.appwidget.BoxChildSelector;
import androidx.glance.appwidget.ContainerInfo;
import androidx.glance.appwidget.ContainerSelector;
import androidx.glance.appwidget.LayoutInfo;
import androidx.glance.appwidget.LayoutSize;
import androidx.glance.appwidget.RowColumnChildSelector;
import androidx.glance.appwidget.SizeSelector;
import androidx.glance.unit.ColorProvider;
import androidx.sqlite.SQLiteStatement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;

public abstract class PathBuilder {
   /**
    * Maps null to 1, true to 2 and false to 3.
    */
   public static int triStateOf(Boolean paramBoolean) {
      if (paramBoolean == null) {
         return 1;
      } else {
         return paramBoolean ? 2 : 3;
      }
   }

    public static String concat(String s, String label) {
        return new StringBuilder(s).append(label).toString();
    }

    public static void appendColor(long color, String label, StringBuilder sb) {
        sb.append(ColorStrings.of(color));
        sb.append(label);
    }

    /**
     * Reads the class of the element at idx, which throws IndexOutOfBoundsException for a bad
     * index and NullPointerException for a null element. It then returns a new ClassCastException
     * without a message, which the caller has to throw.
     */
    public static ClassCastException typeMismatch(int idx, java.util.ArrayList list) {
        list.get(idx).getClass();
        return new ClassCastException();
    }

    public static String appendTwo(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Adds the provider's hash to hash and multiplies by seed, wrapping on int overflow: a
     * hashCode of 5, hash 3 and seed 31 give 248.
     */
    public static int hashCombine(ColorProvider provider, int hash, int seed) {
        return (provider.hashCode() + hash) * seed;
    }

    /**
     * Shifts, scales and offsets value: 5 with 1, 2 and 3 gives (5 - 1) × 2 + 3 = 11.
     */
    public static float lerpAffine(float value, float subtraction, float multiplication, float addition) {
        return (value - subtraction) * multiplication + addition;
    }

    public static String concatWithBuilder(String prefix, StringBuilder sb) {
        return new StringBuilder(prefix).append((Object) sb).toString();
    }

    /**
     * The size selector is first in the pair and offset second; the info-building helpers below
     * put the selector first and the info second.
     */
    public static Pair sizeSelectorOf(LayoutSize size1, LayoutSize size2, Integer offset) {
        SizeSelector sizeSelector = new SizeSelector(size1, size2);
        return new Pair(sizeSelector, offset);
    }

    public static Pair rowColumnInfo(int value, RowColumnChildSelector selector) {
        LayoutInfo layoutInfo = new LayoutInfo(value);
        return new Pair(selector, layoutInfo);
    }

    /**
     * Appends the int as decimal digits, not as a char, so 12 and 'x' add "12x".
     */
    public static String appendIntChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Ends the life of a resource by its runtime type. AutoCloseable is closed, an ExecutorService
     * gets an orderly shutdown, TypedArray is recycled and the media types are released. Anything
     * else, null included, goes to Assertions.unsupportedType.
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor instanceof AutoCloseable) {
                cursor.close();
            } else if (cursor instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) cursor;
                // The common ForkJoinPool is left running; any other executor is shut down and
                // then waited for in one-day steps until terminated. The first interrupt triggers
                // shutdownNow and waiting continues. The thread's interrupt flag is set again at
                // the end so callers still see it.
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean terminated = executorService.isTerminated();
                    if (!terminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted)
                            java.lang.Thread.currentThread().interrupt();
                    }
                }
            } else if (cursor instanceof TypedArray) {
                ((TypedArray) cursor).recycle();
            } else if (cursor instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) cursor).release();
            } else if ((Object) cursor instanceof MediaDrm) {
                ((MediaDrm) (Object) cursor).release();
            } else {
                Assertions.unsupportedType();
            }
        } catch (Throwable t) {
            // A failure from any branch propagates: the throwable is rethrown unchanged, checked
            // ones included, without a throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * The ten ints 1 to 10, the source that copyOfPrefix copies from.
     */
    public static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * 1 gives SUSPEND, 2 DROP_OLDEST and 3 DROP_LATEST; any other value gives the four-letter
     * string "null", not a null reference.
     */
    public static String dropStrategyName(int idx) {
        if (idx != 1) {
            if (idx != 2) {
                if (idx != 3) {
                    return "null";
                }
                return "DROP_LATEST";
            }
            return "DROP_OLDEST";
        }
        return "SUSPEND";
    }

    public static Pair containerInfoOf(int value, ContainerSelector selector) {
        ContainerInfo containerInfo = new ContainerInfo(value);
        return new Pair(selector, containerInfo);
    }

    /**
     * Same dispatch and executor handling as closeQuietly, but failures leave through the declared
     * throws Exception.
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) resource;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted)
                        Thread.currentThread().interrupt();
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else {
            Assertions.unsupportedType();
        }
    }

    /**
     * Names the tokens 1 to 10, the same range VALUES holds; any other value gives the string
     * "null".
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    public static Pair boxInfoOf(int value, BoxChildSelector selector) {
        LayoutInfo layoutInfo = new LayoutInfo(value);
        return new Pair(selector, layoutInfo);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Long.hashCode folds the two 32-bit halves with XOR, so value 1, hash 0 and seed 31 give 31.
     */
    public static int hashLong(int hash, long value, int seed) {
        return (Long.hashCode(value) + hash) * seed;
    }

    public static String appendIntString(int value, String str, StringBuilder sb) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Copies the first length entries of VALUES, so 3 gives {1, 2, 3}. A length above 10 makes
     * arraycopy throw IndexOutOfBoundsException, and a negative one fails at the allocation with
     * NegativeArraySizeException.
     */
    public static int[] copyOfPrefix(int length) {
        int[] dest = new int[length];
        System.arraycopy(VALUES, 0, dest, 0, length);
        return dest;
    }

    public static int decrementChecked(int value) {
        if (value == 0) {
            // throw null raises a NullPointerException, so 0 is rejected. Negatives pass, and
            // Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
            throw null;
        }
        return value - 1;
    }

    public static String concatFragment(String prefix, androidx.fragment.app.Fragment suffix, String end) {
        // The fragment is appended through String.valueOf, so a null fragment becomes "null".
        return new StringBuilder(prefix).append(suffix).append(end).toString();
    }

    public static void releaseIfNonNull(Object obj) {
        // For null this returns at once; for any other value it calls ThrowHelpers.throwClassCast
        // and does nothing with the object itself.
        if (obj == null) {
            return;
        }
        ThrowHelpers.throwClassCast();
    }

    /**
     * Same dispatch again, this time for a SQLiteStatement, with failures leaving through throws
     * Exception.
     */
    public static void closeStatement(SQLiteStatement stmt) throws Exception {
        if (stmt instanceof AutoCloseable) {
            stmt.close();
        } else if (stmt instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) stmt;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted)
                        java.lang.Thread.currentThread().interrupt();
                }
            }
        } else if (stmt instanceof TypedArray) {
            ((TypedArray) stmt).recycle();
        } else if (stmt instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) stmt).release();
        } else if ((Object) stmt instanceof MediaDrm) {
            ((MediaDrm) (Object) stmt).release();
        } else {
            Assertions.unsupportedType();
        }
    }

    public static void logConcat(String tag, String str, String msg, String sep, String rest) {
        // Joins the five strings in argument order with no separators added, then hands the result
        // to gq0.b.
        gq0.b(new StringBuilder(tag).append(str).append(msg).append(sep).append(rest).toString());
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the compiler sees no checked exception. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) and end the branch.
        throw (T) thrown;
    }

    /**
     * Keeps only the part of the path from start to end (fractions of its length), moved along the
     * path by offset (a fraction of its length); a part that runs past the end goes on from the
     * start. A whole or empty path stays as it is.
     */
    public static void build(Path path, float start, float end, float offset) {
        // PathMeasure sees only the path's first contour, so length and segments come from that
        // contour alone, and any other contours are gone after path.set.
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if (length == 0f || Math.abs(end - start) >= 1f) {
            return;
        }
        float from = Math.min(start, end) * length + offset * length;
        float to = Math.max(start, end) * length + offset * length;
        // The double modulo wraps into 0..length even for negative values, so -30 becomes 70. With
        // length 100, start 0.5, end 0.8 and offset 0.4, from is 90 and to is 120, so the else
        // branch joins 90..100 with 0..20.
        from = ((from % length) + length) % length;
        to = from + (Math.max(start, end) - Math.min(start, end)) * length;
        Path trimmed = new Path();
        if (to <= length) {
            measure.getSegment(from, to, trimmed, true);
        } else {
            measure.getSegment(from, length, trimmed, true);
            Path rest = new Path();
            measure.getSegment(0f, to - length, rest, true);
            // Each segment begins with its own moveTo, so the wrapped part is added as a separate
            // contour rather than as a line back to the start.
            trimmed.addPath(rest);
        }
        path.set(trimmed);
    }

    /** The discriminator mode's ordinal, which JsonValueWriter.encodeObject switches on. */
    public static int classify(CacheStore.Mode mode) {
        return mode.ordinal();
    }
}
