package unnamed;

import android.os.Trace;

/**
 * Named sections in the system trace. An end without a begin on the same thread is ignored.
 */
public final class TraceUtil {
    private static final ThreadLocal<int[]> depth = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    private TraceUtil() {
    }

    public static void endSection() {
        int[] open = depth.get();
        if (open[0] > 0) {
            open[0]--;
            Trace.endSection();
        }
    }
}
