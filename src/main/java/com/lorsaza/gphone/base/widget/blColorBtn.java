/*
 * A color swatch button that paints its fill color as a rectangle or, after setCircleShape, as a
 * circle. A checkerboard shows through translucent colors and a gray outline is drawn around the
 * shape. init sets the defaults and paints. onSizeChanged sizes the checkerboard and builds the
 * circle's checker shader from its bitmap. onDraw draws the backdrop, the fill and the stroke in
 * that order.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.CheckerboardDrawable;
import unnamed.PermissionUtils;

public class blColorBtn extends FrameLayout {
    /**
     * ARGB fill whose alpha decides what onDraw draws: below 255 shows the checkerboard, and above
     * 0 draws the fill.
     */
    public int fillColor;

    /**
     * 2 draws a circle; 1 and any other value draw a rectangle.
     */
    public int shape;
    public int strokeColor;
    /**
     * Outline width in pixels, 3dp from init; the shapes are inset by it so the outline stays
     * inside the view.
     */
    public float strokeWidth;

    public Paint fillPaint;
    public Paint strokePaint;
    public Paint shaderPaint;
    public CheckerboardDrawable checkerboard;

    public blColorBtn(Context context) {
        super(context);
        init();
    }

    public blColorBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public blColorBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void setCircleShape() {
        shape = 2;
        invalidate();
    }

    public final void setFillColor(int value) {
        fillColor = value;
        // The paint must follow the field, since onDraw draws with fillPaint but tests the field's
        // alpha.
        fillPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        if (w == 0 || h == 0) { // not visible
            return;
        }

        switch (shape) {
            case 2: {
                // -- circle shape
                final float cx = (float) w / 2f;
                final float cy = (float) h / 2f;
                // Example: a 40x30 view with a 6px stroke gives radius 15 and fill radius 9, plus
                // a stroke circle of radius 12 whose 6px line spans 9 to 15.
                final float shortestEdge = Math.min(w, h);
                final float radius = shortestEdge / 2f;
                final float fillRadius = radius - strokeWidth;
                if (Color.alpha(fillColor) != 255) {
                    // The circle's checkerboard comes from shaderPaint, whose clamped shader over
                    // the checkerboard bitmap is set in onSizeChanged.
                    canvas.drawCircle(cx, cy, fillRadius, shaderPaint);
                }
                if (Color.alpha(fillColor) > 0) {
                    canvas.drawCircle(cx, cy, fillRadius, fillPaint);
                }
                // Strokes thinner than half a pixel, or fully transparent, are skipped.
                if (strokeWidth >= 0.5f) {
                    if (Color.alpha(strokeColor) > 0) {
                        canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, strokePaint);
                    }
                }
                break;
            }
            case 1:
            default: {
                // -- rect shape
                if (Color.alpha(fillColor) != 255) {
                    checkerboard.draw(canvas);
                }
                if (Color.alpha(fillColor) > 0) {
                    // The fill is inset by the full stroke width and the stroke path by half of
                    // it, so the outline's outer edge meets the view bounds.
                    canvas.drawRect(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth, fillPaint);
                }
                if (strokeWidth >= 0.5f) {
                    if (Color.alpha(strokeColor) > 0) {
                        canvas.drawRect(strokeWidth / 2f, strokeWidth / 2f, w - strokeWidth / 2f, h - strokeWidth / 2f, strokePaint);
                    }
                }
                break;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes keep the previous bounds and shader.
        if (w == 0 || h == 0) {
            return;
        }

        checkerboard.setBounds(0, 0, w, h);
        // A new shader is built on each nonzero resize, after setBounds, from checkerboard.bitmap.
        shaderPaint.setShader(new BitmapShader(checkerboard.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public final void init() {
        // In edit mode initDensity runs before the dpToPx calls below.
        if (isInEditMode()) {
            PermissionUtils.initDensity(getContext());
        }
        // FrameLayout skips onDraw by default; clearing that flag lets the swatch paint.
        setWillNotDraw(false);
        shape = 1;
        fillColor = 0xffffffff;
        strokeColor = 0xa0808080;
        strokeWidth = PermissionUtils.dpToPx(3f);

        fillPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        strokePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // checkerboard shown behind translucent colors
        final int squareSize = PermissionUtils.dpToPxRounded(5);
        CheckerboardDrawable drawable = new CheckerboardDrawable();
        drawable.squareSize = 10;
        Paint lightPaint = drawable.lightPaint = new Paint();
        Paint darkPaint = drawable.darkPaint = new Paint();
        drawable.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        drawable.squareSize = squareSize;
        lightPaint.setColor(0xffffffff);
        darkPaint.setColor(0xffcbcbcb);
        checkerboard = drawable;
    }
}
