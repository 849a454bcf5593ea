/*
 * RecyclerView holder that finds the icon and title views once at construction, so binding code
 * reuses them without further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
	public final ImageView iconView;
	public final TextView titleView;

	public IconTextViewHolder(View v) {
		super(v);
		iconView = (ImageView) ViewUtils.findView(v, R.id.icon);
		titleView = (TextView) ViewUtils.findView(v, R.id.title);
	}
}
