package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Canvas calls that differ between platform versions.
 */
public final class CanvasCompat {
    private CanvasCompat() {
    }

    /** Saves all of the canvas state into an offscreen layer drawn back with paint on restore. */
    public static int saveLayer(Canvas canvas, RectF bounds, Paint paint) {
        return canvas.saveLayer(bounds, paint);
    }
}
