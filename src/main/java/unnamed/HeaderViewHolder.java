package unnamed;

import android.view.View;

/**
 * The header row of a HeaderItemAdapter: the native ad panel. selected marks the slide-in as played.
 */
public final class HeaderViewHolder extends ViewBaseHolder {
    public NativeAdViewHolder itemModel;
    public boolean selected;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
