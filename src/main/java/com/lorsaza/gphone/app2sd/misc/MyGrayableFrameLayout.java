/*
 * A FrameLayout that can draw its children desaturated and partly transparent. initGrayPaint
 * builds a paint with zero saturation and alpha 0xC0 (192 of 255). While grayscale is true,
 * dispatchDraw renders the children into an offscreen layer that is composited with that paint.
 */
package com.lorsaza.gphone.app2sd.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MyGrayableFrameLayout extends FrameLayout {
	/**
	 * Setting this field does not invalidate the view, so the change shows only on the next
	 * redraw.
	 */
	public boolean grayscale;
	public Paint grayPaint;

	public MyGrayableFrameLayout(final Context context) {
		super(context);
		initGrayPaint();
	}

	public MyGrayableFrameLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initGrayPaint();
	}

	public final void initGrayPaint() {
		grayscale = false;
		final ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0f);
		grayPaint = new Paint();
		grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		grayPaint.setAlpha(0xC0);
	}

	@Override
	public final void dispatchDraw(final Canvas canvas) {
		if (grayscale) {
			canvas.saveLayer(0, 0, getWidth(), getHeight(), grayPaint, Canvas.ALL_SAVE_FLAG);
			super.dispatchDraw(canvas);
			canvas.restore();
		}
		else {
			super.dispatchDraw(canvas);
		}
	}
}
