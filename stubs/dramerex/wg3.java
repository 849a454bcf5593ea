/*
 * Stand-in for dramerex.wg3, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** A value of the SDK's reports, wrapped for a report entry. */
public final class wg3 {
    private wg3(Object value) {
    }

    public static wg3 a(Object value) {
        return new wg3(value);
    }
}
