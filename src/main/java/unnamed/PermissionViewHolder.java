package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;

/**
 * A row of the permission list: status icon, name, description and the grant arrow. A click on
 * the row goes to the listener.
 */
public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final ImageView statusIcon;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View actionView;

    public PermissionViewHolder(View view, View.OnClickListener listener) {
        super(view);
        this.rowView = view;
        this.statusIcon = view.findViewById(R.id.icon);
        this.titleView = view.findViewById(R.id.title);
        this.descriptionView = view.findViewById(R.id.summary);
        this.actionView = view.findViewById(R.id.action);
        view.setOnClickListener(listener);
    }
}
