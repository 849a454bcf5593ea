/*
 * Groups a container view, a TaggedHandler, a banner AdView and a BannerAdAdapter as public
 * mutable fields.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

public abstract class AdViewHolder {

    public ViewGroup container;
    public TaggedHandler contents;
    public AdView adView;
    public BannerAdAdapter adSession;

}
