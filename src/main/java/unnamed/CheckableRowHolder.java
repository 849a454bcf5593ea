/*
 * View holder for a list row with a checkable control and a text label; both fields are assigned
 * after construction.
 */
package unnamed;

import android.widget.Checkable;
import android.widget.TextView;

public final class CheckableRowHolder extends BaseViewHolder {
    public Checkable checkbox;
    public TextView label;

    public CheckableRowHolder(final boolean b) {
        super(b);
    }
}
