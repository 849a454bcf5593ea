package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tag of an app list row: the views that every row layout has and the entry bound last. compact
 * marks the grid layout, whose holder is a CheckableRowHolder.
 */
public abstract class BaseViewHolder {
    public final boolean compact;
    public AppEntry entry;
    public TextView nameView;
    public ImageView iconView;
    public ImageView pinView;
    public ImageView notiView;

    public BaseViewHolder(boolean compact) {
        this.compact = compact;
    }
}
