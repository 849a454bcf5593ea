package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;

/**
 * A row of the app-groups import list: the backup's name and date.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView dateView;

    public ItemHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.name);
        dateView = view.findViewById(R.id.date);
    }
}
