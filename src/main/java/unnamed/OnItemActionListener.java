/*
 * Callback that reports an action code for a RecyclerView item, with its holder and anchor view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.View;

public interface OnItemActionListener {
	public void onItemAction(ViewHolder holder, View anchor, int action);
}
