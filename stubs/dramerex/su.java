/*
 * Stand-in for dramerex.su, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** A numbered value of the SDK's protocol messages; no numbered entry is known here. */
public enum su {
    UNRECOGNIZED;

    public int getNumber() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /** The entry with this number, or null. */
    public static su a(int number) {
        return null;
    }
}
