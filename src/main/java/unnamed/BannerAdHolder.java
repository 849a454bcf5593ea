/*
 * Final AdViewHolder subtype that adds no members of its own.
 */
package unnamed;

public final class BannerAdHolder extends AdViewHolder {
}
