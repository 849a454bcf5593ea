/*
 * Stand-in for an Ads SDK internal binder interface that the SDK's binder proxy (the tree's
 * RemoteInterfaceProxy) implements. The SDK is not served and nothing calls through this type: it
 * only has to exist. No ad is ever loaded.
 */
package unnamed;

public interface RemoteInterface {
}
