/*
 * Stand-in for dramerex.m53, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: records an error result in this thread's report. No ad is ever
 * loaded.
 */
package dramerex;

public class m53 {
    @SuppressWarnings("unchecked")
    public static void a(jq0 result, boolean fatal) {
        x43.a().e().s.add(result);
    }
}
