/*
 * Stand-in for dramerex.jr0, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** The names of the SDK's trace spans. */
public enum jr0 {
    CUI_NAME_NATIVE_AD_SIGNAL,
    CUI_NAME_SIGNAL
}
