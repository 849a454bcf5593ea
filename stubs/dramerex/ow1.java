/*
 * Stand-in for dramerex.ow1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** The prerequisites of an ad's impression and click, and whether the notification flow is on. */
public class ow1 {
    public ow1(nw1 impressionPrerequisite, nw1 clickPrerequisite, boolean notificationFlowEnabled) {
    }
}
