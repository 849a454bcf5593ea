/*
 * NamedFlag subtype with no additions; BannerAdLoader reads it as a standard banner request.
 */
package unnamed;

public final class StringFlag extends NamedFlag {
    public StringFlag(String id, boolean enabled) {
        super(id, enabled);
    }
}
