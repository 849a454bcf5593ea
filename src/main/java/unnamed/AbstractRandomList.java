/*
 * Abstract base for random-access lists that also implement IndexedSource, passing false to its
 * superclass.
 */
package unnamed;

import dramerex.j;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends j implements RandomAccess, IndexedSource {
    protected AbstractRandomList() {
        super(false);
    }
}
