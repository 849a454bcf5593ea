// Stand-in for an enum of the Ads SDK's internals (release-build name g52): the user population.
// The SDK is not served; unnamed/WidgetUpdater maps numbers to these constants.
package dramerex;

public enum g52 {
    USER_POPULATION_UNSPECIFIED;

    /** The constant with this wire number, or null for an unknown one. */
    public static g52 a(int number) {
        return number == 0 ? USER_POPULATION_UNSPECIFIED : null;
    }
}
