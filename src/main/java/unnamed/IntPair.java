/*
 * An immutable pair of ints with value equality on both fields, usable as a hash key.
 */
package unnamed;

/**
 * Two ints, compared as a pair.
 */
public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair pair = (IntPair) other;
        return first == pair.first && second == pair.second;
    }

    @Override
    public int hashCode() {
        // Order matters: (1, 2) hashes to 33 and (2, 1) to 63.
        return 31 * first + second;
    }
}
