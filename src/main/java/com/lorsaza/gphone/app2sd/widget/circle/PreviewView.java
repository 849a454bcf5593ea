package com.lorsaza.gphone.app2sd.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircleWidgetConfig;

/**
 * Draws the circle storage chart of a CircleWidgetConfig: a frame ring for the whole storage, the
 * used part as an arc over it, the available (clearable) part as an inner arc, and the chosen figure
 * with the widget's text in the middle. The widget draws the same chart into a bitmap.
 */
public class PreviewView extends View {
    /** Ring thickness as a part of the radius; the line widths of the config scale it. */
    private static final float RING = 0.2f;

    public CircleWidgetConfig config;
    /** True when the figures must be read again before the next draw. */
    public boolean dirty;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setConfig(CircleWidgetConfig config) {
        this.config = config;
        this.dirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final CircleWidgetConfig cfg = config;
        if (cfg == null) {
            return;
        }
        if (dirty) {
            dirty = false;
            cfg.refreshSpace(getContext());
        }
        drawChart(canvas, cfg, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), getPaddingLeft(), getPaddingTop(), paint, oval);
    }

    /** Draws the chart centred in the given box. */
    public static void drawChart(Canvas canvas, CircleWidgetConfig cfg, int width, int height, int left, int top,
            Paint paint, RectF oval) {
        final float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        final float cx = left + width / 2f;
        final float cy = top + height / 2f;
        final float ring = radius * RING;
        final float arcRadius = radius - ring / 2f;
        oval.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cfg.innerBackColor);
        canvas.drawCircle(cx, cy, radius - ring, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(ring * cfg.frameLineWidth);
        paint.setColor(cfg.frameLineColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);

        final long total = cfg.totalSpace;
        if (total > 0L) {
            if (cfg.usedSpace > 0L) {
                paint.setStrokeWidth(ring * cfg.upperLineWidth);
                paint.setColor(cfg.upperLineColor);
                canvas.drawArc(oval, -90f, sweep(cfg.usedSpace, total), false, paint);
            }
            if (cfg.availableSpace > 0L) {
                paint.setStrokeWidth(ring * cfg.centerLineWidth);
                paint.setColor(cfg.centerLineColor);
                canvas.drawArc(oval, -90f, sweep(cfg.availableSpace, total), false, paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cfg.innerTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        final float inner = radius - ring;
        final boolean hasLabel = !TextUtils.isEmpty(cfg.innerText);
        if (!TextUtils.isEmpty(cfg.sizeText)) {
            paint.setTextSize(inner * 0.42f);
            fitText(paint, cfg.sizeText, inner * 1.7f);
            final float y = hasLabel ? cy : cy - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(cfg.sizeText, cx, y, paint);
        }
        if (hasLabel) {
            paint.setTextSize(inner * 0.26f);
            fitText(paint, cfg.innerText, inner * 1.5f);
            canvas.drawText(cfg.innerText, cx, cy - paint.ascent() + inner * 0.08f, paint);
        }
    }

    private static float sweep(long part, long total) {
        return 360f * Math.min(1f, (float) part / total);
    }

    private static void fitText(Paint paint, String text, float maxWidth) {
        final float w = paint.measureText(text);
        if (w > maxWidth) {
            paint.setTextSize(paint.getTextSize() * maxWidth / w);
        }
    }
}
