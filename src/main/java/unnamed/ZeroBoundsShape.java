/*
 * Layer that still lets the parent compute bounds but then reports an empty rectangle, and draws
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZeroBoundsShape extends AnimationManager {
    public ZeroBoundsShape(DrawableHost drawableHost, ViewLayerInfo viewLayerInfo) {
        super(drawableHost, viewLayerInfo);
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        super.computeBounds(rectF, matrix, z);
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
    }
}
