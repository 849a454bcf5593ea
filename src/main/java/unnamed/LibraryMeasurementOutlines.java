/*
 * Protobuf size helpers of the measurement library that R8 outlined into ConcatHashUtils and that no
 * code in the tree calls. They name classes (zzada, zzaef) of a newer play-services-measurement than
 * the served 22.1.0, so the build leaves this file out; the served library does this work itself.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzaef;

public abstract class LibraryMeasurementOutlines {
    public static int combineHashes4Alt(int h, int seed, int m1, int m2) {
        return zzada.虆(h) + seed + m1 + m2;
    }

    public static zzaef doubleSize(zzaef list) {
        int size = list.size();
        // size+size overflows to a negative value once size passes Integer.MAX_VALUE/2.
        return list.鷰(size + size);
    }

    public static int combineHashes3B(int h, int seed, int mul) {
        return zzada.虆(h) + seed + mul;
    }
}
