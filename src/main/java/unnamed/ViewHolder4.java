/*
 * A ViewBaseHolder for the given view, adding no behaviour of its own.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewHolder4 extends ViewBaseHolder{

	public ViewHolder4(View view){
		super(view);
	}
}
