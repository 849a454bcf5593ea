/*
 * Caches the views of one app row so that binding code can reach them without further lookups. The
 * icon, title, check box, divider and subtitle are each looked up by id in the inflated row, once,
 * at construction.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

final public class AppRowHolder extends BaseViewHolder2 {
	public final ImageView iconView;
	public final TextView subtitleView;
	public final TextView titleView;
	public final CompoundButton checkBox;
	public final View divider;

	public AppRowHolder(View infView) {
		super(infView);

		iconView = (ImageView) ViewUtils.requireViewById(infView, R.id.app_icon_img);
		// Only the icon goes through ViewUtils.prepareView; the other views are stored as they are
		// found.
		ViewUtils.prepareView(iconView);
		titleView = (TextView) ViewUtils.requireViewById(infView, R.id.title_txt);
		this.checkBox = (CompoundButton) ViewUtils.requireViewById(infView, R.id.check_box);
		this.divider = ViewUtils.requireViewById(infView, R.id.divider);
		this.subtitleView = (TextView) ViewUtils.requireViewById(infView, R.id.subtitle_txt);
	}
}
