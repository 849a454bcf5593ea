/*
 * Stand-in for the failure that the release build's Ads SDK copy throws when a deferred ad call
 * (AdCallable) cannot load; the SDK is not served and no ad is ever loaded, so nothing throws it.
 */
package unnamed;

public final class AdLoadException extends Exception {
}
