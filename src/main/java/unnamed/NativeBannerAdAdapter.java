/*
 * An ad loader for a native banner view that reports the label given at construction as its ad
 * unit id for every context, class and step.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;

import java.util.ArrayList;

public final class NativeBannerAdAdapter extends BaseAdLoader {
   public final String label;

   public NativeBannerAdAdapter(Context ctx, String label, boolean retry, ArrayList consentScope, blAdMobNativeBannerAdView view) {
      super(ctx, retry, 0, view);
      this.label = label;
      // label is assigned before start runs from the constructor, so any getAdUnitId call that
      // start triggers already sees it.
      this.start(consentScope);
   }

   @Override
   public final String getAdUnitId(Context activity, Class adClass, int step) {
      return this.label;
   }
}
