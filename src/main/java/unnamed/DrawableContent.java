package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A piece of an animated shape that draws itself, such as a fill, a stroke or a group.
 */
public interface DrawableContent extends Content {
    String getName();

    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
