package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The ad cell of the app grid (AdGridAdapter): the same ad frame and body layouts as the list's ad
 * row (InflatedViewHolder), inflated into the grid cell.
 */
public final class GridAdSlotHolder extends NativeAdViewHolder implements ViewGroupFactory {
    public final ViewGroup container;

    public GridAdSlotHolder(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final ViewGroup createView(AdInsertingAdapter adapter, LayoutInflater inflater, RequestOptions options) {
        container.removeAllViews();
        inflater.inflate(2131492908, container, true);
        ViewGroup adView = (ViewGroup) ViewUtils.findView(container, 2131296341);
        inflater.inflate(options.enabled || options.visible ? 2131492906 : 2131492905, adView, true);
        return adView;
    }
}
