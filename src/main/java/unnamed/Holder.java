/*
 * Holds one shared instance with a deque and a counter.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class Holder {
    public static final Holder INSTANCE = new Holder();
    public final ArrayDeque state = new ArrayDeque();
    public int count;

}
