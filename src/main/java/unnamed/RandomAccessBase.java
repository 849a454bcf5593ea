/*
 * Abstract base that passes false to dramerex.j's constructor and adds the RandomAccess marker.
 */
package unnamed;

import dramerex.j;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends j implements RandomAccess, ModifiableList {
    protected RandomAccessBase() {
        super(false);
    }
}
