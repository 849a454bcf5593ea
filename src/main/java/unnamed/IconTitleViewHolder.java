/*
 * Finds a container view, a title TextView and an icon ImageView in the item view once, at
 * construction, and keeps them in final fields; the casts fail if those ids resolve to other view
 * types.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconTitleViewHolder extends BaseViewHolder2 {
    public final View container;
    public final TextView titleView;
    public final ImageView iconView;

    public IconTitleViewHolder(View view) {
        super(view);
        this.container = ViewUtils.findView(view, 2131296372);
        this.titleView = (TextView) ViewUtils.findView(view, 2131296374);
        this.iconView = (ImageView) ViewUtils.findView(view, 2131296373);
    }
}
