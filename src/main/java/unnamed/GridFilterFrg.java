/*
 * Base fragment for app lists shown in a GridView. It holds the adapter, the sort settings and the
 * filter state used by subclasses. It tracks resume and pause through eventSink.closed and applies
 * text filters through the adapter's Filter. Static helpers size grid columns from the window
 * width and decide whether to show an ad.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public abstract class GridFilterFrg extends AbstractHolder {

	public BaseListAdapter adapter;
	public GridView gridView;
	public boolean reverseSort;
	public int sortMode;
	/**
	 * Set by applyFilter. It counts as active only while an adapter exists.
	 */
	public boolean filtering;

	public abstract void refresh();

	/**
	 * eventSink.closed is true while this page is resumed, which is when it may open windows.
	 */
	public final EventSink eventSink = new EventSink();

	{
		// This instance initializer runs after the field initializer above, so eventSink already
		// exists when its target is set.
		eventSink.target = this;
	}

	@Override
	public void onResume() {
		super.onResume();
		eventSink.closed = true;
	}

	@Override
	public void onPause() {
		// Cleared before super.onPause. This mirrors onResume, which sets the flag only after
		// super.onResume.
		eventSink.closed = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static boolean shouldShowAds(FragmentActivity act) {
		// Grid view mode never shows ads.
		if (PrefWnd.isGridView(act)) {
			return false;
		}
		// adsEnabled is shared, and null means undecided. The first caller that can show ads sets
		// it to true nine times in ten, since nextInt(10) is 0 one time in ten. A first caller
		// that can't show ads sets it to false.
		if (AdUnitManager.adsEnabled == null) {

			synchronized (AdUnitManager.class) {
				if (AdUnitManager.adsEnabled == null) {

					if (AdBannerHelper.canShowAds(act)) {
						AdUnitManager.adsEnabled =
								BaseApplication2.random.nextInt(10) != 0;
					} else {
						AdUnitManager.adsEnabled = Boolean.FALSE;
					}
				}
			}
		}
		// While the flag is on, each call rechecks canShowAds and turns it off if the check fails.
		// Nothing here turns a false flag back on.
		if (AdUnitManager.adsEnabled) {

			synchronized (AdUnitManager.class) {
				if (AdUnitManager.adsEnabled) {

					if (!AdBannerHelper.canShowAds(act)) {
						AdUnitManager.adsEnabled = Boolean.FALSE;
					}
				}
			}
		}
		if (!AdUnitManager.adsEnabled) {
			return false;
		}
		// Ads appear only when the layout has a single column. For example, a width of 600 gives
		// 600/336 = 1 column.
		return computeGridColumns(act)[1] == 1;
	}

	public void onLoadResult(AppEntry result) {
	}

	// [0]=column width, [1]=columns
	public static int[] computeGridColumns(Context ctx) {

		int layoutWidth;
		Point size = new Point();
		// Each column is at least 336 wide. A width of 1000 gives 1000/336 = 2 columns of 500. A
		// width under 336 still gives one column of the full width.
		PermissionUtils.getWindowSizeDp(ctx, size);
		layoutWidth = PermissionUtils.pxToDpRounded(size.x);

		int columns = layoutWidth / 336;
		if (columns < 1) {
			columns = 1;
		}
		return new int[]{layoutWidth / columns, columns};
	}

	public final boolean hasActiveFilter() {
		// False when there is no adapter, whatever filtering holds.
		return adapter != null ? filtering : false;
	}

	public final void applyFilter(String str) {
		Filter filter;
		// Does nothing unless the adapter is Filterable and returns a non-null Filter.
		if (adapter == null || !(adapter instanceof Filterable) || (filter = ((Filterable) adapter).getFilter()) == null) {
			return;
		}
		// Empty or null text clears the filter by passing null. Filter.filter runs asynchronously,
		// so the flag changes before the results arrive.
		if (TextUtils.isEmpty(str)) {
			filtering = false;
			filter.filter(null);
		} else {
			filtering = true;
			filter.filter(str);
		}
	}

	/**
	 * True while the app list is being built; sorting, selecting and the other list actions wait
	 * until it is done.
	 */
	public boolean isBusy() {
		return BaseApplication2.getInstance().packageSizeCache.loading;
	}

	public abstract void sendSortChanged();
}
