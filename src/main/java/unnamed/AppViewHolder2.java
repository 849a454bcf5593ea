/*
 * Holds two text views that are looked up once by resource id from the row view, so binding code
 * can fill them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;


    public AppViewHolder2(View view) {
        super(view);
        View primary = ViewUtils.findView(view, 2131297560);
        View secondary = ViewUtils.findView(view, 2131297329);
        // The casts assume both ids name TextViews. A view of another type fails with
        // ClassCastException at construction.
        this.primaryText = (TextView) primary;
        this.secondaryText = (TextView) secondary;
    }
}
