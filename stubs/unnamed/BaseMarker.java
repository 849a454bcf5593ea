/*
 * Stand-in for the memberless marker interface of the release build's Ads SDK copy that AdMarker
 * extends; the SDK is not served.
 */
package unnamed;

public interface BaseMarker {
}
