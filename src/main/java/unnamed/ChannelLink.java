/*
 * A marker interface that adds nothing to BaseAd.
 */
package unnamed;

public interface ChannelLink extends BaseAd {
}
