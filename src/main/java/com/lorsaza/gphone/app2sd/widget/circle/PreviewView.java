package com.lorsaza.gphone.app2sd.widget.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircleProgressRenderer;
import unnamed.CircleWidgetConfig;

/**
 * Draws the circle storage chart of a CircleWidgetConfig through the first commit's
 * CircleProgressRenderer, whose bitmap the dashboard's CircleView draws too. The widget draws the same
 * chart into its bitmap.
 */
public class PreviewView extends View {
    public CircleWidgetConfig config;
    /** True when the figures must be read again before the next draw. */
    public boolean dirty;
    public CircleProgressRenderer renderer;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setConfig(CircleWidgetConfig config) {
        this.config = config;
        this.renderer = new CircleProgressRenderer(config);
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
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        canvas.drawBitmap(renderBitmap(cfg, renderer, size), getPaddingLeft() + (width - size) / 2f,
                getPaddingTop() + (height - size) / 2f, null);
    }

    /**
     * The chart of the config. The renderer marks its arc 0, 1 or 2 (first, second, frame) for the figure
     * innerStrokeWidth shows (0 used, 1 clearable cache, 2 free), and draws the second arc over the start of
     * the first: used first, then the cache, which is part of it.
     */
    public static Bitmap renderBitmap(CircleWidgetConfig cfg, CircleProgressRenderer renderer, int size) {
        return renderer.renderBitmap(cfg.usedSpace, cfg.availableSpace, cfg.freeSpace, cfg.totalSpace,
                cfg.innerStrokeWidth, cfg.sizeText, cfg.innerText, size);
    }
}
