/*
 * Presents a p83 wrapped around the given collection as a Set; p83 supplies all the behaviour.
 */
package unnamed;

import dramerex.p83;

import java.util.Collection;
import java.util.Set;

public final class CollectionSetWrapper extends p83 implements Set {
    public CollectionSetWrapper(Collection delegate) {
        super(delegate);
    }
}
