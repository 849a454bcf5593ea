/*
 * View holder for a list row that exposes its root layout, icon, five text views and an action
 * view as public fields; this constructor only passes the view to ViewBaseHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.misc.MyGrayableFrameLayout;

public final class ListItemViewHolder extends ViewBaseHolder {
	public MyGrayableFrameLayout rootLayout;
	public ImageView iconView;
	public TextView titleView, subtitleView, sizeView, dateView, statusView;
	public AppEntry actionView;

	public ListItemViewHolder(View v) {
		super(v);
	}
}
