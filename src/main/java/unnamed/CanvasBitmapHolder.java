/*
 * Mutable holder grouping a bitmap, a canvas and a float scale, with no behavior.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class CanvasBitmapHolder {
    public Bitmap bitmap;
    public Canvas canvas;
    public float scale;
}
