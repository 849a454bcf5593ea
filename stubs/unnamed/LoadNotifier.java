/*
 * Stand-in for an Ads SDK internal listener interface that the SDK's load notifier (the tree's
 * AdLoadedNotifier, on the stand-in dramerex.uh0) implements. The SDK is not served and nothing
 * calls through this type: it only has to exist. No ad is ever loaded.
 */
package unnamed;

public interface LoadNotifier {
}
