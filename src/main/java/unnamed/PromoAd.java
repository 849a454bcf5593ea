package unnamed;

/**
 * The in-house promotion of one app, as a card binds it (AppAdCardBinder).
 */
public final class PromoAd {
    public final PromoAppInfo info;

    public PromoAd(PromoAppInfo info) {
        this.info = info;
    }
}
