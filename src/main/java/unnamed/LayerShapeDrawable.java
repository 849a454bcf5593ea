/*
 * Draws a solid rectangle from the origin to the layer's bgWidth and bgHeight, filled with its
 * bgColor. computeBounds reports that rectangle mapped through the superclass's boundsMatrix.
 * drawContent maps the rectangle's four corners through the draw matrix into a path and fills it.
 * Once a COLOR_FILTER value callback has been applied, it supplies the filter set on the paint at
 * every later draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class LayerShapeDrawable extends AnimationManager {
    public final RectF rect;
    public final XferPaint paint;
    public final float[] points;
    public final Path path;
    public final ViewLayerInfo layer;
    public ValueAnimation colorFilterAnimation;

    public LayerShapeDrawable(DrawableHost drawableHost, ViewLayerInfo layerInfo) {
        super(drawableHost, layerInfo);
        this.rect = new RectF();
        this.paint = new XferPaint();
        this.points = new float[8];
        this.path = new Path();
        this.layer = layerInfo;
        // This starting alpha is replaced on every draw that gets past the zero-alpha check.
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(layerInfo.bgColor);
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        super.computeBounds(rectF, matrix, z);
        this.rect.set(0.0f, 0.0f, layer.bgWidth, layer.bgHeight);
        boundsMatrix.mapRect(this.rect);
        rectF.set(this.rect);
    }

    @Override
    public final void applyValueCallback(AppStatsTracker lottieValueCallback, Object obj) {
        super.applyValueCallback(lottieValueCallback, obj);
        if (obj == ShapeProperty.COLOR_FILTER) {
            this.colorFilterAnimation = new ValueAnimation(lottieValueCallback, null);
        }
    }

    @Override
    public final void drawContent(Canvas canvas, Matrix matrix, int i) {
        int alpha = Color.alpha(layer.bgColor);
        if (alpha == 0) {
            return;
        }
        BaseKeyframeAnimation keyframeAnimation = transform.opacity;
        // Combines the color's alpha, the opacity percent (100 when there is no opacity animation)
        // and the parent alpha i. For example, alpha 255, opacity 50 and i 255 give 1 × 0.5 × 1 ×
        // 255 = 127.5, truncated to 127.
        int newAlpha = (int) (alpha / 255.0f
                * (keyframeAnimation == null ? 100 : ((Integer) keyframeAnimation.getValue()).intValue()) / 100.0f
                * (i / 255.0f) * 255.0f);
        paint.setAlpha(newAlpha);
        ValueAnimation baseKeyframeAnimation = colorFilterAnimation;
        if (baseKeyframeAnimation != null) {
            paint.setColorFilter((ColorFilter) baseKeyframeAnimation.getValue());
        }
        // Opacity 0, or a product that truncates to 0, skips the fill, but the alpha and filter
        // are still set on the paint.
        if (newAlpha > 0) {
            points[0] = 0.0f;
            points[1] = 0.0f;
            points[2] = layer.bgWidth;
            points[3] = 0.0f;
            points[4] = layer.bgWidth;
            points[5] = layer.bgHeight;
            points[6] = 0.0f;
            points[7] = layer.bgHeight;
            // mapPoints overwrites the array in place, so the corners are refilled before mapping
            // on every draw.
            matrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
