/*
 * Holds a row's root view, two text views and a check box; the constructor leaves all four null.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckableItemViewHolder extends ViewBaseHolder {
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public CheckBox checkBox;

    public CheckableItemViewHolder(View view) {
        super(view);
    }
}
