/*
 * Stand-in for a class of the release build's copy of the Ads SDK internals that the SDK hands to
 * its reflective signal collectors (dramerex.mw2). The SDK is not served and not in the tree; no
 * member of it is used. No ad is ever loaded.
 */
package unnamed;

public class ProtoMessageInfo {
}
