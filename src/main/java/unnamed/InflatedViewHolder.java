/*
 * Builds a native ad view inside a given container. createView empties the container, inflates an
 * outer ad layout attached to it, and finds the ad view within it. It then inflates one of two
 * body layouts into that view and returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class InflatedViewHolder extends NativeAdViewHolder implements ViewGroupFactory {

    public final ViewGroup container;

    public InflatedViewHolder(final ViewGroup container) {
        this.container = container;
    }

    @Override
    public final ViewGroup createView(final AdInsertingAdapter loadResult, final LayoutInflater layoutInflater, final RequestOptions requestOptions) {
        final ViewGroup cont = container;
        // Clearing first keeps repeated calls from stacking layouts in the same container.
        cont.removeAllViews();
        // Either flag on requestOptions picks the first body layout.
        final boolean hasAction = requestOptions.enabled || requestOptions.visible;
        final AdItemAdapter adItemAdapter = (AdItemAdapter) loadResult;
        layoutInflater.inflate(2131492908, cont, true);
        final ViewGroup adView = (ViewGroup) ViewUtils.findView(cont, 2131296341);
        // The ad body layout depends on whether the ad shows its image or media
        layoutInflater.inflate(hasAction ? 2131492906 : 2131492905, adView, true);
        return adView;
    }
}
