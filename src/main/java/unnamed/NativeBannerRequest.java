/*
 * Request for a native banner ad, built with a fixed ad unit id and false, that records the banner
 * view and its position.
 */
package unnamed;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;

public final class NativeBannerRequest extends NamedFlag {
   public final blAdMobNativeBannerAdView bannerView;

   public final int position;

   public NativeBannerRequest(blAdMobNativeBannerAdView view, int position) {
      super("ca-app-pub-0000000000000000/0000000000", false);
      this.bannerView = view;
      this.position = position;
   }
}
