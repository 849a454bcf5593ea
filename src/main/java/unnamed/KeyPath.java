package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of names through the groups of an animation, used to find the pieces that a value
 * callback is bound to. A key "*" stands for any one name and "**" for any run of names, none
 * included. A group named "__container" is transparent: it takes no key.
 */
public final class KeyPath {
    public static final String CONTAINER = "__container";
    public static final String WILDCARD = "*";
    public static final String GLOBSTAR = "**";

    public final List<String> keys;
    /** The piece this path was resolved to, set on the copies handed back from a search. */
    public Object resolvedElement;

    /** A copy of parent's keys and element. */
    public KeyPath(KeyPath parent) {
        this.keys = new ArrayList<>(parent.keys);
        this.resolvedElement = parent.resolvedElement;
    }

    private boolean isGlobstar(int depth) {
        return depth < this.keys.size() && GLOBSTAR.equals(this.keys.get(depth));
    }

    /** Whether name fits the key at depth. */
    public final boolean matches(int depth, String name) {
        if (CONTAINER.equals(name)) {
            return true;
        }
        if (depth >= this.keys.size()) {
            return false;
        }
        String key = this.keys.get(depth);
        return key.equals(name) || WILDCARD.equals(key) || GLOBSTAR.equals(key);
    }

    /**
     * How many keys name takes at depth: none for a container, none while a "**" goes on, two when
     * name also fits the key after a "**", and one otherwise.
     */
    public final int getIncrement(int depth, String name) {
        if (CONTAINER.equals(name)) {
            return 0;
        }
        if (!isGlobstar(depth)) {
            return 1;
        }
        if (depth + 1 < this.keys.size() && this.keys.get(depth + 1).equals(name)) {
            return 2;
        }
        return 0;
    }

    /** Whether name at depth takes the last keys of this path, so the piece named is a result. */
    public final boolean fullyResolvesTo(int depth, String name) {
        if (!matches(depth, name) || depth >= this.keys.size()) {
            return false;
        }
        int next = depth + getIncrement(depth, name);
        int size = this.keys.size();
        if (next >= size) {
            return true;
        }
        return next == size - 1 && isGlobstar(next);
    }

    /** Whether the search goes on below a group named name at depth. */
    public final boolean hasContinuation(int depth, String name) {
        if (CONTAINER.equals(name)) {
            return true;
        }
        return depth < this.keys.size() - 1 || isGlobstar(depth);
    }

    @Override
    public final String toString() {
        return "KeyPath{keys=" + this.keys + ", resolved=" + (this.resolvedElement != null) + '}';
    }
}
