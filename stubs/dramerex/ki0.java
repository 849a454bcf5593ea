/*
 * Stand-in for dramerex.ki0, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

import java.util.Collection;

/** A registry of protobuf extensions; combine merges the registries of several providers. */
public class ki0 {
    public static ki0 combine(Collection providers) {
        return new ki0();
    }
}
