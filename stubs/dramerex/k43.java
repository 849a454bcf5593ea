/*
 * Stand-in for dramerex.k43, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** Builds a thread's report (g42): the exceptions and messages of what failed. */
public class k43 {
    private final g42 report = new g42();

    public void a(Throwable e) {
        report.errors.add(e);
    }

    public g42 e() {
        return report;
    }
}
