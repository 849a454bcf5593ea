/*
 * Holds references to one app row's icon, name and detail texts, divider and check box; this
 * constructor passes the row view to ViewBaseHolder and assigns none of these fields.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class AppViewHolder extends ViewBaseHolder {

    public View iconView;
    public TextView nameText;
    public TextView detailText;
    public View divider;
    public CheckBox checkBox;

    public AppViewHolder(View view) {

        super(view);
    }
}
