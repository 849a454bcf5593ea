/*
 * Stand-in for dramerex.c50, a message of the release build's copy of the Ads SDK internals (the
 * default value of one of its protobuf-backed data stores), which is not served and not in the
 * tree: only the members that the app's files use, without behaviour of their own. No ad is ever
 * loaded.
 */
package dramerex;

public class c50 {
    public static c50 p() {
        return new c50();
    }
}
