/*
 * A RecyclerView holder that looks up its title and subtitle text views once per item view, so
 * binding does not search the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder
extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemViewHolder(View view) {
        super(view);
        this.titleView = (TextView)ViewUtils.findView(view, 2131297560);
        this.subtitleView = (TextView)ViewUtils.findView(view, 2131297329);
    }
}
