/*
 * Holds a single static mutable scatter map, created at class initialization.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

public abstract class ScatterMapHolder {
    public static final MutableScatterMap cache = ScatterMapKt.mutableScatterMapOf();
}
