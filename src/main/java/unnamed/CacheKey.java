/*
 * Immutable key made of a set of keys plus an optional codec, compared by set equality and codec
 * equality; EMPTY is the instance with no keys and no codec.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class CacheKey {
    public static final CacheKey EMPTY;
    public final Set keys;
    public final Base64Codec extra;

    static {
        ArrayList list = new ArrayList<>();
        EMPTY = new CacheKey(Chunker.toSet(list), null);
    }

    public CacheKey(Set set, Base64Codec base64Codec) {
        this.keys = set;
        this.extra = base64Codec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return cacheKey.keys.equals(this.keys) && ObjectUtils.areEqual(cacheKey.extra, this.extra);
    }

    @Override
    public final int hashCode() {
        // With an empty set, whose hash is 0 under the Set contract, and no codec the result is (0
        // + 1517) * 41 = 62197.
        int s = (this.keys.hashCode() + 1517) * 41;
        Base64Codec base64Codec = this.extra;
        return s + (base64Codec != null ? base64Codec.hashCode() : 0);
    }
}
