/*
 * Stand-in for an Ads SDK internal interface that the SDK's native ad loader interface (the tree's
 * NativeAdLoader) extends. The SDK is not served and nothing calls through this type: it only has
 * to exist. No ad is ever loaded.
 */
package unnamed;

public interface AdLoaderBase {
}
