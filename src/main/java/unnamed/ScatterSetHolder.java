/*
 * Holds one process-wide mutable scatter set, created empty when the class is initialized and
 * shared by every user.
 */
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;

public abstract class ScatterSetHolder {
    public static final MutableScatterSet scatterSet;
    static {
        scatterSet = ScatterSetKt.mutableScatterSetOf();
    }
}
