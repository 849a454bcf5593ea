/*
 * Stand-in for an Ads SDK internal type that the SDK's ad view base (dramerex.tm, whose subclasses
 * are the tree's AdViewWrapper and AdInitializerWrapper) is built with. The SDK is not served and
 * nothing calls through this type: it only has to exist. No ad is ever loaded.
 */
package unnamed;

public interface AdEnvironment {
}
