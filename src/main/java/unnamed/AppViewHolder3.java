/*
 * Looks up the title and subtitle TextViews of a list item once, when the holder is created, and
 * keeps them in fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder3 extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;

    public AppViewHolder3(View itemView) {
        super(itemView);
        final View v = itemView;
        this.titleView = (TextView) ViewUtils.findView(v, 2131297560);
        this.subtitleView = (TextView) ViewUtils.findView(v, 2131297329);
    }
}
