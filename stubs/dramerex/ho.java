/*
 * Stand-in for dramerex.ho, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the environment that the SDK runs in. A release build runs in
 * production. No ad is ever loaded.
 */
package dramerex;

public enum ho {
    PRODUCTION
}
