/*
 * draw only copies the cached bitmap, so drawing costs one bitmap copy; squareSize and the light
 * and dark paints come from outside and are needed before the bounds are set, and bitmapPaint
 * before drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A checkerboard of light and dark squares, the usual background behind a translucent colour. The
 * pattern is drawn once into a bitmap of the drawable's size whenever the bounds change.
 */
public final class CheckerboardDrawable extends Drawable {
    public int squareSize;
    public Paint lightPaint;
    public Paint darkPaint;
    public Paint bitmapPaint;
    public Bitmap bitmap;

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // Empty bounds or no square size leave no bitmap, and draw then paints nothing.
        if (width <= 0 || height <= 0 || squareSize <= 0) {
            bitmap = null;
            return;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Squares alternate by the parity of row plus column; the last row and column are cut at
        // the bitmap's edge when the size is not a multiple of squareSize.
        for (int top = 0, row = 0; top < height; top += squareSize, row++) {
            for (int left = 0, col = 0; left < width; left += squareSize, col++) {
                canvas.drawRect(left, top, left + squareSize, top + squareSize,
                        (row + col) % 2 == 0 ? lightPaint : darkPaint);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // The bitmap starts at 0,0, so it is placed at the bounds' corner.
            canvas.drawBitmap(bitmap, getBounds().left, getBounds().top, bitmapPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter act on the cached bitmap through bitmapPaint, so changing
        // them needs no rebuild.
        bitmapPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
