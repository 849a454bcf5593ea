/*
 * Stand-in for ioz, a type of the release build's copy of the Ads SDK internals that the tree names
 * in package unnamed (the SDK is not served and the class is not in the tree): the type only, as
 * ComponentProvider.getTracker returns it. No ad is ever loaded.
 */
package unnamed;

public interface ioz {
}
