/*
 * Tap-target overlay that paints a bar over the status bar area on top of the base TapTargetView
 * drawing. The constructor measures the status bar and reaches the library's private topBoundary
 * and bottomBoundary fields by reflection. onDraw sets those fields to zero for the base draw and
 * restores the saved values afterwards. When the status bar is hidden or has no height,
 * overlayRect stays null and drawing falls through to the base class unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewGroup;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.material.resources.MaterialAttributes;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.lang.reflect.Field;

public final class InsetDrawingLayout extends TapTargetView {
	public final Paint fillPaint = new Paint();
	/**
	 * Null when the status bar is hidden or the lookup failed, and onDraw then neither reads nor
	 * writes this boundary.
	 */
	public Field topBoundaryField;
	public Field bottomBoundaryField;
	public final Rect overlayRect;

	public InsetDrawingLayout(blBaseGgFrgWnd wnd, ViewGroup viewGroup, ViewGroup viewGroup2
			, HeaderStyleConfig headerStyleConfig, AdCacheManager adCacheManager) {
		super(wnd, viewGroup, viewGroup2, TapTargets.toTapTarget(headerStyleConfig), new TapTargetListener(adCacheManager));
		this.fillPaint.setStyle(Paint.Style.FILL);
		// transparent when the theme asks for it, otherwise a translucent black bar
		this.fillPaint.setColor(
				(Build.VERSION.SDK_INT >= 23 ? ThemeAttributes.getBoolean(2130968736, wnd, false) : false)
						|| MaterialAttributes.resolveBoolean(wnd, 2130969380, false) ? 0
										: 855638016);

		// The bar spans the width from getWindowSizeDp and the status bar height, anchored at the
		// top-left corner. For example, a width of 360 and a height of 24 give Rect(0, 0, 360,
		// 24).
		boolean bl = StatusBarUtils.isStatusBarVisible(wnd);
		Rect rect = null;
		if (bl) {
			int n = StatusBarUtils.getStatusBarHeight(wnd);
			if (n > 0) {
				Point point = new Point();
				PermissionUtils.getWindowSizeDp(wnd, point);
				rect = new Rect(0, 0, point.x, n);
			}
			// The field lookups happen once here, and any failure is swallowed, leaving the field
			// null so onDraw skips it.
			try {
				topBoundaryField = TapTargetView.class.getDeclaredField("topBoundary");
				topBoundaryField.setAccessible(true);
			}
			catch (Exception exception) {
			}
			try {
				bottomBoundaryField = TapTargetView.class.getDeclaredField("bottomBoundary");
				bottomBoundaryField.setAccessible(true);
			}
			catch (Exception exception) {
			}
		}
		overlayRect = rect;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Rect rect = overlayRect;
		if (rect != null && isTargetVisible()) {
			Field topField = topBoundaryField;
			// Current values are saved before being cleared so they can be put back after the base
			// draw; an unreadable field counts as 0.
			int top;
			if (topField != null) {
				try {
					top = topField.getInt(this);
				}
				catch (Exception exception) {
					top = 0;
				}
			} else {
				top = 0;
			}
			Field bottomField = bottomBoundaryField;
			int bottom;
			if (bottomField != null) {
				try {
					bottom = bottomField.getInt(this);
				}
				catch (Exception exception) {
					bottom = 0;
				}
			} else {
				bottom = 0;
			}
			// clear the boundaries while the base class draws, then restore them
			if (topField != null) {
				try {
					topField.setInt(this, 0);
				}
				catch (Exception exception) {
				}
			}
			if (bottomField != null) {
				try {
					bottomField.setInt(this, 0);
				}
				catch (Exception exception) {
				}
			}
			super.onDraw(canvas);
			// Drawn after the base class, so the bar sits on top of the overlay.
			canvas.drawRect(rect, fillPaint);
			// Each field gets back the value read above, so the zero values exist only during the
			// base draw.
			if (topField != null) {
				try {
					topField.setInt(this, top);
				}
				catch (Exception exception) {
				}
			}
			if (bottomField != null) {
				try {
					bottomField.setInt(this, bottom);
				}
				catch (Exception exception) {
				}
			}
			return;
		}
		// With no bar, or with a dismissed or hidden target, only the base drawing runs.
		super.onDraw(canvas);
	}

	/**
	 * The library's own visibility test (not dismissed and shown), read from its fields as the
	 * boundaries are; a field that cannot be read counts as visible.
	 */
	public final boolean isTargetVisible() {
		try {
			// These fields are looked up again on every call, unlike the boundary fields that the
			// constructor caches.
			Field dismissedField = TapTargetView.class.getDeclaredField("isDismissed");
			dismissedField.setAccessible(true);
			Field visibleField = TapTargetView.class.getDeclaredField("visible");
			visibleField.setAccessible(true);
			return !dismissedField.getBoolean(this) && visibleField.getBoolean(this);
		} catch (Exception exception) {
			return true;
		}
	}
}
