// Stand-in for an enum of the Ads SDK's internals (release-build name i10): the kinds of tailored
// warning. The SDK is not served; unnamed/WidgetUpdater maps numbers to these constants.
package dramerex;

public enum i10 {
    UNSPECIFIED,
    TAILORED_WARNING_CT_BASE,
    TAILORED_WARNING_CT,
    TAILORED_WARNING_CT_ACCOUNT_INFO,
    TAILORED_WARNING_SUSPICIOUS_BASE,
    TAILORED_WARNING_SUSPICIOUS
}
