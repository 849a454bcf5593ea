/*
 * Holds one Checkable and twelve TextView references for a list row. This class assigns none of
 * them, so they stay null until other code sets them, and the constructor only forwards its flag
 * to BaseViewHolder.
 */
package unnamed;

import android.widget.Checkable;
import android.widget.TextView;

/**
 * ViewHolder for list rows with a checkable and several text views.
 */
public final class SettingsRowViewHolder
extends BaseViewHolder {
    public Checkable checkBox;
    public TextView titleView;
    public TextView summaryView;
    public TextView detailView;
    public TextView valueView;
    public TextView labelView;
    public TextView iconTextView;
    public TextView badgeView;
    public TextView hintView;
    public TextView descriptionView;
    public TextView captionView;
    public TextView headerView;
    public TextView footerView;


    public SettingsRowViewHolder(boolean bl) {
        super(bl);
    }
}
