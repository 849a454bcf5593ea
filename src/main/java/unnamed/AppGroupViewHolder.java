/*
 * Holds one group row's three child views, each looked up by id once when the holder is built, so
 * binding a row needs no new lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * A row of AppGroupAdapter: the group's name, its pin button and an extra view.
 */
public final class AppGroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final MaterialButton actionButton;
    public final View extraView;

    /**
     * If a view under these ids is another widget type, the cast fails when the holder is built.
     */
    public AppGroupViewHolder(View view) {
        super(view);
        nameView = (TextView) ViewUtils.requireViewById(view, R.id.group_row_name);
        actionButton = (MaterialButton) ViewUtils.requireViewById(view, R.id.group_row_pin);
        extraView = ViewUtils.requireViewById(view, R.id.group_row_extra);
    }
}
