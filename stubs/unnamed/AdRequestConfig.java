/*
 * Stand-in for an Ads SDK internal type that the SDK's contextual loader base (dramerex.um, whose
 * subclass is the tree's ContextualAdLoader) is built with. The SDK is not served and nothing calls
 * through this type: it only has to exist. No ad is ever loaded.
 */
package unnamed;

public interface AdRequestConfig {
}
