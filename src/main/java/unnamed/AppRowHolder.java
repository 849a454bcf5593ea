package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

final public class AppRowHolder extends BaseViewHolder {
	public final ImageView iconView;
	public final TextView subtitleView;
	public final TextView titleView;
	public final CompoundButton checkBox;
	public final View divider;

	/**
	 * Finds every child view once, so binding never searches again. The layout must contain all
	 * five ids, each of the view type it is cast to.
	 */
	public AppRowHolder(View infView) {
		super(infView);

		iconView = (ImageView) ViewUtils.requireView(infView, R.id.app_icon_img);
		ViewUtils.styleIcon(iconView);
		titleView = (TextView) ViewUtils.requireView(infView, R.id.title_txt);
		this.checkBox = (CompoundButton) ViewUtils.requireView(infView, R.id.check_box);
		this.divider = ViewUtils.requireView(infView, R.id.divider);
		this.subtitleView = (TextView) ViewUtils.requireView(infView, R.id.subtitle_txt);
	}
}
