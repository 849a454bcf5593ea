package unnamed;

import dramerex.a93;
import dramerex.b93;
import dramerex.j;

public final class ListCacheHelper implements CacheHelperBase {
	// Replaces the list stored at the offset with a larger copy unless its flag is set.
	public static ViewableList getOrCreateList( Object obj, long offset ) {
        a93 u = b93.c;
        ViewableList l = (ViewableList) u.g(obj, offset);
        if (!((j) l).a) {
            int size = l.size();
            // Capacity doubles on each copy: an empty list grows to 10, a list of 6 to 12.
            l = l.viewAt(size == 0 ? 10 : size * 2);
            u.a(offset, obj, l);
        }
        return l;
    }
}
