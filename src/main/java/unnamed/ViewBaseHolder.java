/*
 * An abstract RecyclerView view holder base that only passes its view to the superclass.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.View;

public abstract class ViewBaseHolder extends ViewHolder {
	public ViewBaseHolder(View view) {
		super(view);
	}
}
