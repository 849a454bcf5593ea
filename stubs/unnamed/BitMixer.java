/*
 * Stand-in for the release build's constant mixer: the obfuscator's runtime helper that works out
 * a hidden number from four others. It is not in the tree and is not rebuilt, since that would
 * decode the hidden number; its one caller, Helper.writeVarLong (which nothing calls), fails when
 * it runs.
 */
package unnamed;

public final class BitMixer {
    private BitMixer() {
    }

    public static int mix(int a, int b, int c, int d) {
        throw new UnsupportedOperationException("the release build's constant mixer is not available");
    }
}
