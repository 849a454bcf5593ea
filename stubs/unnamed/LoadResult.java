/*
 * Stand-in for an Ads SDK internal type: the load result that the SDK's load listener interface
 * (the tree's AdLoadListener2) is handed. The SDK is not served and nothing calls through this
 * type: it only has to exist. No ad is ever loaded.
 */
package unnamed;

public interface LoadResult {
}
