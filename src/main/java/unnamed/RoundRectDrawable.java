/*
 * Draws a solid-color rounded rectangle that fills its bounds, and reports a matching rounded
 * outline so the platform's shadows and clipping use the same radius. Color, alpha and filter all
 * live in the one paint, and alpha and filter changes redraw at once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    public static final AlphaProperty CORNER_RADIUS;
    public static final ColorProperty COLOR;
    public final Paint paint;
    /**
     * Read on every draw and outline query; assigning it does not invalidate, so a change shows
     * only after the next redraw.
     */
    public float radius;

    static {
        new CornerRadiusAccessor(29);
        CORNER_RADIUS = new AlphaProperty("cornerRadius");
        new ColorAccessor(29);
        COLOR = new ColorProperty("color");
    }

    public RoundRectDrawable(int color, float radius) {
        this.radius = radius;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners.
        this.paint = new Paint(1);
        this.paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, this.radius, this.radius, this.paint);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the corners leave pixels uncovered whatever the color's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), this.radius);
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
