/*
 * Stand-in for one of the Ads SDK's internal classes that its dependency providers (ValueFactory,
 * ValueFactory2) build. The SDK is not served and nothing calls into this object: it only has to
 * exist. No ad is ever loaded.
 */
package unnamed;

public final class AdsComponent {
}
