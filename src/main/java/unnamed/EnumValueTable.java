/*
 * Builds, once in a static initializer, BY_VALUE: a reverse map from long codes to constants of
 * bg3. Codes are first gathered in a Guava ImmutableSetMultimap, with two codes for some constants
 * and one for the rest, then checked in two passes. The first pass checks each code's range and
 * the second rejects a code claimed by two constants. A failed check throws CodedException from
 * the initializer, so class loading fails, and the map is assigned only after both passes succeed.
 */
package unnamed;

import dramerex.bg3;
import dramerex.yf3;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.HashMap;
import java.util.Map;

public abstract class EnumValueTable {
    public static final HashMap<Long, bg3> BY_VALUE;

    static {
        // Length of the arrays for the types that carry two codes
        final int pairSize = SystemUtils.computeOffset(1443467484, 1773586358, -1100474093, 430778871) ^ 0x1b056974;

        // The set semantics of this multimap would collapse a code repeated under the same
        // constant, so only repeats across different constants reach the duplicate check below.
        ImmutableSetMultimap.Builder<bg3, Long> builder = new ImmutableSetMultimap.Builder<>();
        // A fresh array for each constant holds its two codes and is passed through putAll's
        // varargs parameter.
        Long[] pair = new Long[pairSize];
        pair[0] = -42L;
        pair[1] = -64L;
        builder.putAll(bg3.a, pair);
        pair = new Long[pairSize];
        pair[0] = -6L;
        pair[1] = -53L;
        builder.putAll(bg3.b, pair);
        pair = new Long[pairSize];
        pair[0] = -41L;
        pair[1] = -31L;
        builder.putAll(bg3.c, pair);
        pair = new Long[pairSize];
        pair[0] = -40L;
        pair[1] = -28L;
        builder.putAll(bg3.d, pair);
        pair = new Long[pairSize];
        pair[0] = -29L;
        pair[1] = -37L;
        builder.putAll(bg3.e, pair);
        pair = new Long[pairSize];
        pair[0] = -80L;
        pair[1] = -32L;
        builder.putAll(bg3.f, pair);
        pair = new Long[pairSize];
        pair[0] = -17L;
        pair[1] = -36L;
        builder.putAll(bg3.g, pair);
        pair = new Long[pairSize];
        pair[0] = -82L;
        pair[1] = -35L;
        builder.putAll(bg3.h, pair);
        pair = new Long[pairSize];
        pair[0] = -63L;
        pair[1] = -52L;
        builder.putAll(bg3.i, pair);
        pair = new Long[pairSize];
        pair[0] = -23L;
        pair[1] = -11L;
        builder.putAll(bg3.j, pair);
        pair = new Long[pairSize];
        pair[0] = -69L;
        pair[1] = -68L;
        builder.putAll(bg3.k, pair);
        pair = new Long[pairSize];
        pair[0] = -62L;
        pair[1] = -55L;
        builder.putAll(bg3.l, pair);
        pair = new Long[pairSize];
        pair[0] = -78L;
        pair[1] = -25L;
        builder.putAll(bg3.m, pair);
        pair = new Long[pairSize];
        pair[0] = -71L;
        pair[1] = -3L;
        builder.putAll(bg3.n, pair);
        pair = new Long[pairSize];
        pair[0] = -18L;
        pair[1] = -4L;
        builder.putAll(bg3.o, pair);
        pair = new Long[pairSize];
        pair[0] = -67L;
        pair[1] = -19L;
        builder.putAll(bg3.p, pair);
        // From here on, each constant gets a single code through the same varargs putAll.
        builder.putAll(bg3.q, -58L);
        builder.putAll(bg3.r, -2L);
        builder.putAll(bg3.s, -34L);
        builder.putAll(bg3.t, -30L);
        builder.putAll(bg3.u, -56L);
        builder.putAll(bg3.w, -57L);
        builder.putAll(bg3.x, -66L);
        builder.putAll(bg3.y, -60L);
        builder.putAll(bg3.z, -27L);
        builder.putAll(bg3.A, -26L);
        builder.putAll(bg3.B, -74L);
        builder.putAll(bg3.C, -77L);
        builder.putAll(bg3.E, -38L);
        builder.putAll(bg3.G, -79L);
        builder.putAll(bg3.H, -7L);
        builder.putAll(bg3.I, -51L);
        builder.putAll(bg3.J, -9L);
        builder.putAll(bg3.K, -47L);
        builder.putAll(bg3.L, -70L);
        builder.putAll(bg3.M, -14L);
        builder.putAll(bg3.N, -5L);
        builder.putAll(bg3.O, -39L);
        builder.putAll(bg3.P, -8L);
        builder.putAll(bg3.Q, -54L);
        builder.putAll(bg3.R, -15L);
        builder.putAll(bg3.S, -12L);
        builder.putAll(bg3.T, -21L);
        builder.putAll(bg3.U, -43L);
        builder.putAll(bg3.F, -20L);
        builder.putAll(bg3.D, -81L);
        builder.putAll(bg3.V, -46L);
        builder.putAll(bg3.W, -61L);
        builder.putAll(bg3.X, -44L);
        builder.putAll(bg3.v, -59L);
        builder.putAll(bg3.Y, -49L);
        builder.putAll(bg3.Z, -75L);
        builder.putAll(bg3.a0, -24L);
        builder.putAll(bg3.f0, -13L);
        builder.putAll(bg3.g0, -1L);
        builder.putAll(bg3.b0, -33L);
        builder.putAll(bg3.c0, -45L);
        builder.putAll(bg3.d0, -50L);
        builder.putAll(bg3.e0, -65L);
        builder.putAll(bg3.h0, -16L);
        builder.putAll(bg3.i0, -73L);
        builder.putAll(bg3.j0, -10L);
        builder.putAll(bg3.k0, -48L);
        builder.putAll(bg3.l0, -22L);
        builder.putAll(bg3.m0, -76L);
        builder.putAll(bg3.n0, -72L);
        // entries() of the built multimap follows insertion order, so both checks visit constants
        // in the order listed above.
        ImmutableSetMultimap<bg3, Long> multimap = builder.build();

        // Every code must lie within [-82, -1]
        for (final Map.Entry<bg3, Long> entry : multimap.entries()) {
            // Worked cases: -42 passes, -83 fails as below -82, and 0 fails as above -1.
            if (entry.getValue() > -1L || entry.getValue() < -82) {
                throw new CodedException(yf3.a("") + entry.getValue(), 0);
            }
        }

        final HashMap<Long, bg3> map = new HashMap<>();

        // Each code may belong to one type only
        for (Map.Entry<bg3, Long> entry : multimap.entries()) {
            bg3 key = entry.getKey();
            // Unboxed here and reboxed as a map key; Long compares by value, so lookups do not
            // depend on box identity.
            long value = entry.getValue();

            // The first constant to claim a code keeps it, and any later claim throws.
            if (!map.containsKey(value)) {
                map.put(value, key);
            } else {
                // The message carries the code, the constant already holding it, and the new one;
                // had bg3.q also been given -42, map.get(-42) would be bg3.a and key bg3.q.
                throw new CodedException(
                        yf3.a("") +
                                value +
                                yf3.a("") +
                                map.get(value) +
                                yf3.a("") +
                                key,
                        0
                );
            }
        }

        BY_VALUE = map;
    }
}
