package unnamed;

/**
 * One of the maker's other apps that PromoAppHelper can promote: its package, the lowest API level
 * it runs on, its title and icon, whether it is installed (null until checked) and the PromoAd
 * made for it on its first pick.
 */
public final class PromoAppInfo {
    public String packageName;
    public int minSdk;
    public String title;
    public int iconResId;
    public Boolean installed;
    public PromoAd promoAd;
}
