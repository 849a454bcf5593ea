/*
 * A view holder that adds nothing to BaseViewHolder2 and only passes the view on to it.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper extends BaseViewHolder2 {

    public ViewWrapper(View view) {
        super(view);
    }
}
