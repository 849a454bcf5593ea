/*
 * Stand-in for an Ads SDK internal type: what the SDK's request builder interface (the tree's
 * AdRequestBuilder) builds. The SDK is not served and nothing calls through this type: it only has
 * to exist. No ad is ever loaded.
 */
package unnamed;

public interface AdRequestData {
}
