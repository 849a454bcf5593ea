/*
 * Row holder that keeps a NativeAdViewHolder model and a selected flag for its view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.View;

public final class ViewHolder2 extends ViewBaseHolder {
    public NativeAdViewHolder itemModel;
    public boolean selected;

    public ViewHolder2(View view) {
        super(view);
    }
}
