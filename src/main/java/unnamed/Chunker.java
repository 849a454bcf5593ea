package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Collection helpers; the work is handed on to the Kotlin standard library.
 */
public final class Chunker {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List copyOf(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * Adds every element of source to destination and returns destination.
     */
    public static Collection addAllTo(Iterable source, Collection destination) {
        return CollectionsKt.toCollection(source, destination);
    }

    public static Collection copyInto(Iterable source, Collection destination) {
        return CollectionsKt.toCollection(source, destination);
    }

    /**
     * Splits the list into lists of size elements each; the last one may be shorter.
     */
    public static List chunked(int size, Iterable iterable) {
        return CollectionsKt.chunked(iterable, size);
    }

    public static List toImmutableList(Collection collection) {
        return Collections.unmodifiableList(new ArrayList(collection));
    }

    /**
     * mask marks the arguments left at their defaults, as Kotlin's joinToString counts them:
     * 1 separator, 2 prefix, 4 postfix, 8 limit (no limit), 16 truncated ("..."), 32 transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, int limit, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                "...",
                (mask & 32) != 0 ? null : transform);
    }
}
