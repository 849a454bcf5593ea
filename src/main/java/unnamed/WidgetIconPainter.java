package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

/**
 * Draws the icons of the clear-cache widget (kind 0) and the freeze-apps widget (kind 1): a round
 * gauge with the figure in the middle and the widget's label under it.
 */
public final class WidgetIconPainter {
    private static final int BACK = 0xCC202020;
    private static final int TRACK = 0x40FFFFFF;
    private static final int USED = 0xFF5C9DED;
    private static final int CACHE = 0xFFFFB300;
    private static final int FROZEN = 0xFF26C6DA;
    private static final int TEXT = Color.WHITE;

    public final Context context;
    public final int kind;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public WidgetIconPainter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * The ring shows the used part of the storage and, over it, the cache; sizes in bytes, a total
     * of 0 or less draws an empty ring.
     */
    public final Bitmap drawClearCache(long used, long cache, long free, long total, String text, String label, int size) {
        final Bitmap bitmap = newBitmap(size);
        final Canvas canvas = new Canvas(bitmap);
        final int s = bitmap.getWidth();
        drawBack(canvas, s);
        if (total > 0L) {
            drawArc(canvas, s, USED, (float) Math.max(0L, total - free) / total);
            drawArc(canvas, s, CACHE, (float) Math.max(0L, cache) / total);
        }
        drawTexts(canvas, s, text, label);
        return bitmap;
    }

    /** The ring shows count of max; a max of 0 or less draws an empty ring. */
    public final Bitmap drawFreezeApps(int count, int max, int size, String text, String label) {
        final Bitmap bitmap = newBitmap(size);
        final Canvas canvas = new Canvas(bitmap);
        final int s = bitmap.getWidth();
        drawBack(canvas, s);
        if (max > 0) {
            drawArc(canvas, s, FROZEN, (float) count / max);
        }
        drawTexts(canvas, s, text, label);
        return bitmap;
    }

    private static Bitmap newBitmap(int size) {
        final int s = Math.max(1, size);
        return Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
    }

    private void drawBack(Canvas canvas, int s) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BACK);
        canvas.drawCircle(s / 2f, s / 2f, s / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s * 0.08f);
        paint.setColor(TRACK);
        final float r = s / 2f - s * 0.08f;
        canvas.drawCircle(s / 2f, s / 2f, r, paint);
    }

    private void drawArc(Canvas canvas, int s, int color, float part) {
        final float stroke = s * 0.08f;
        final float r = s / 2f - stroke;
        oval.set(s / 2f - r, s / 2f - r, s / 2f + r, s / 2f + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(color);
        canvas.drawArc(oval, -90f, 360f * Math.min(1f, Math.max(0f, part)), false, paint);
    }

    private void drawTexts(Canvas canvas, int s, String text, String label) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TEXT);
        paint.setTextAlign(Paint.Align.CENTER);
        final float inner = s * 0.62f;
        final boolean hasLabel = !TextUtils.isEmpty(label);
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(s * 0.2f);
            fit(text, inner);
            final float y = hasLabel ? s / 2f : s / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(text, s / 2f, y, paint);
        }
        if (hasLabel) {
            paint.setTextSize(s * 0.11f);
            fit(label, inner);
            canvas.drawText(label, s / 2f, s / 2f - paint.ascent() + s * 0.03f, paint);
        }
    }

    private void fit(String text, float maxWidth) {
        final float w = paint.measureText(text);
        if (w > maxWidth) {
            paint.setTextSize(paint.getTextSize() * maxWidth / w);
        }
    }
}
