// Stand-in for an enum of the Ads SDK's internals (release-build name kr0): the ad formats, by their
// wire numbers. The SDK is not served; unnamed/WidgetUpdater maps numbers to these constants.
package dramerex;

public enum kr0 {
    FORMAT_UNKNOWN,
    FORMAT_BANNER,
    FORMAT_INTERSTITIAL,
    FORMAT_REWARDED,
    FORMAT_REWARDED_INTERSTITIAL,
    FORMAT_APP_OPEN,
    FORMAT_NATIVE,
    FORMAT_ICON,
    FORMAT_SWIPEABLE_INTERSTITIAL,
    UNRECOGNIZED
}
