/*
 * Draws a circular progress gauge into a square bitmap. The gauge has an optional filled disc, up
 * to three ring arcs (frame, progress and secondary) starting at the top, a number with its unit
 * centred inside, and a subtitle curved along the upper half. Paints, canvas, path and bounds are
 * created lazily on the first call and then reused. Colours and widths are re-read from config on
 * every call. The bitmap is kept only through a weak reference and is reused while its width still
 * matches, so each call redraws into, and returns, possibly the same bitmap object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class CircleProgressRenderer {
    /**
     * Source of every colour and line-width fraction; it is read afresh on each render, so changes
     * take effect on the next call.
     */
    public final CircleWidgetConfig config;
    public Paint secondaryPaint, highlightPaint;
    public Paint progressPaint;
    public TextPaint textPaint, subtitlePaint, pathTextPaint;
    public Rect textBounds;
    public Paint fillPaint;
    public RectF arcBounds;
    public Canvas canvas;
    public Path arcPath;
    public float oneDp, twoDp;
    /**
     * Holds the last bitmap weakly; once it is collected or the size changes, a new one is
     * allocated.
     */
    public WeakReference bitmapRef;
    /**
     * Widest of the three ring strokes; used to inset the arc radius, the text area and the
     * curved-text path.
     */
    public float maxStrokeWidth;

    public CircleProgressRenderer(CircleWidgetConfig config) {
        this.config = config;
    }

    /**
     * total, secondary and frame are shares of max, and style picks which arc gets an extra thin
     * inner line (0 progress, 1 secondary, 2 frame). title must be non-null because its length is
     * read at once. subtitle may be null or empty. size is the requested edge in pixels.
     */
    public final Bitmap renderBitmap(
            long total, long secondary, long frame, long max,
            int style, String title, String subtitle, int size
    ) {
        // Split the title after its last digit into the number and its unit suffix
        int digitStart = -1;
        // Example: "1.5 GB" has its last digit at index 2, giving mainNum "1.5" and suffix " GB";
        // a title with no digit is used whole with an empty suffix.
        for (int i = title.length() - 1; i >= 0; i--) {
            if (Character.isDigit(title.charAt(i))) {
                digitStart = i;
                break;
            }
        }
        String mainNum = digitStart >= 0 ? title.substring(0, digitStart + 1) : title;
        String suffix = digitStart >= 0 ? title.substring(digitStart + 1) : "";

        float actualProgress, actualSecondary, actualFrame;
        // A non-positive max shows a full progress ring and hides the other two; negative values
        // count as zero. Example: total 30 with max 120 gives 0.25, a 90-degree sweep.
        if (max <= 0) {
            actualProgress = 1;
            actualSecondary = 0;
            actualFrame = 0;
        } else {
            actualProgress = total >= 0 ? total / (float) max : 0;
            actualSecondary = secondary >= 0 ? secondary / (float) max : 0;
            actualFrame = frame >= 0 ? frame / (float) max : 0;
        }

        // arcBounds doubles as the initialisation flag, because every helper object is created
        // together in this block on the first call only.
        if (arcBounds == null) {
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            progressPaint.setStyle(Paint.Style.STROKE);

            // The copies inherit anti-aliasing, dithering and the stroke style; only the fill
            // paint is switched to FILL.
            secondaryPaint = new Paint(progressPaint);
            highlightPaint = new Paint(progressPaint);

            fillPaint = new Paint(progressPaint);
            fillPaint.setStyle(Paint.Style.FILL);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

            subtitlePaint = new TextPaint(textPaint);
            subtitlePaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

            pathTextPaint = new TextPaint(subtitlePaint);

            textBounds = new Rect();
            arcBounds = new RectF();
            canvas = new Canvas();
            oneDp = PermissionUtils.dpToPx(1);
            twoDp = PermissionUtils.dpToPx(2);
            arcPath = new Path();
        }

        final float pathTextSize = 0.35F;
        final float logoSize = 0.44F;
        float upperWidth = config.upperLineWidth;
        float centerWidth = config.centerLineWidth;
        float frameWidth = config.frameLineWidth;

        progressPaint.setColor(config.upperLineColor);
        secondaryPaint.setColor(config.centerLineColor);
        highlightPaint.setColor(config.frameLineColor);
        fillPaint.setColor(config.innerBackColor);
        textPaint.setColor(config.innerTextColor);
        subtitlePaint.setColor(config.innerTextColor);
        pathTextPaint.setColor(config.innerTextColor);

        // Line widths are config fractions scaled by 14% of size. Example: size 200 with
        // upperLineWidth 0.5 gives a 14 px stroke.
        final float strokeFactor = size * 0.14F;

        // A colour alpha of 0 or 1 counts as invisible and gets width 0, so it takes no room in
        // maxStrokeWidth; a visible ring is at least 1 px wide.
        progressPaint.setStrokeWidth(Color.alpha(progressPaint.getColor()) <= 1 ? 0 :
                Math.max(1, upperWidth * strokeFactor));

        secondaryPaint.setStrokeWidth(Color.alpha(secondaryPaint.getColor()) <= 1 ? 0 :
                Math.max(1, centerWidth * strokeFactor));

        highlightPaint.setStrokeWidth(Color.alpha(highlightPaint.getColor()) <= 1 ? 0 :
                Math.max(1, frameWidth * strokeFactor));

        maxStrokeWidth = Math.max(highlightPaint.getStrokeWidth(), Math.max(progressPaint.getStrokeWidth(),
                secondaryPaint.getStrokeWidth()));

        int maxSize = PermissionUtils.dpToPxRounded(150);
        int minSize = PermissionUtils.dpToPxRounded(1);
        // The edge is clamped between 1 dp and 150 dp in pixels, whatever size was requested.
        int bitmapSize = Math.min(maxSize, Math.max(minSize, size));
        Bitmap bitmap = bitmapRef != null ? (Bitmap) bitmapRef.get() : null;
        // The old bitmap is recycled only when its width differs, so callers must not keep using a
        // bitmap returned by an earlier call of another size.
        if (bitmap == null || bitmap.getWidth() != bitmapSize) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (bitmapRef != null) {
                bitmapRef.clear();
            }
            bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            bitmapRef = new WeakReference(bitmap);
        }
        float cx = bitmapSize / 2F;
        float cy = bitmapSize / 2F;
        // Centring the stroke on this radius keeps the widest ring inside the bitmap. Example:
        // edge 200 with max stroke 14 gives centre 100 and radius 93.
        float arcRadius = cx - (maxStrokeWidth / 2F);

        canvas.setBitmap(bitmap);
        // A reused bitmap still holds the previous drawing, so it is wiped to transparent first.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        if (fillPaint.getAlpha() > 0) {
            canvas.drawCircle(cx, cy, arcRadius, fillPaint);
        }

        // Android angles run clockwise from 3 o'clock, so 270 is 12 o'clock. The frame arc is
        // drawn first and pushes the start angle forward.
        float startAngle = 270;
        float sweep;
        if (highlightPaint.getAlpha() > 0 && actualFrame > 0) {
            sweep = 360F * actualFrame;
            drawArc(cx, arcRadius, startAngle, sweep, highlightPaint);

            // The thin 2 dp line sits 1 dp inside the inner edge of the frame stroke.
            if (style == 2) {
                float origWidth = highlightPaint.getStrokeWidth();
                highlightPaint.setStrokeWidth(twoDp);
                drawArc(cx, arcRadius - (origWidth / 2F) - oneDp - twoDp / 2F, startAngle, sweep, highlightPaint);
                highlightPaint.setStrokeWidth(origWidth);
            }

            // The modulo keeps the start angle within 0 to 360 after a long frame sweep.
            startAngle = (startAngle + sweep) % 360F;
        }

        // Progress starts where the frame ended. The start angle is not advanced afterwards, so
        // the secondary arc begins at the same angle and is painted over the progress arc where
        // the two overlap.
        if (progressPaint.getAlpha() > 0 && actualProgress > 0) {
            sweep = 360F * actualProgress;
            drawArc(cx, arcRadius, startAngle, sweep, progressPaint);

            if (style == 0) {
                // The inset uses the wider of the progress and secondary strokes, so the inner
                // lines of styles 0 and 1 sit at the same radius.
                float maxNormalWidth = Math.max(progressPaint.getStrokeWidth(), secondaryPaint.getStrokeWidth());
                float origWidth = progressPaint.getStrokeWidth();
                progressPaint.setStrokeWidth(twoDp);
                drawArc(cx, arcRadius - (maxNormalWidth / 2F) - oneDp - twoDp / 2F, startAngle, sweep, progressPaint);
                progressPaint.setStrokeWidth(origWidth);
            }
        }

        if (secondaryPaint.getAlpha() > 0 && actualSecondary > 0) {
            sweep = 360F * actualSecondary;
            drawArc(cx, arcRadius, startAngle, sweep, secondaryPaint);

            if (style == 1) {
                float maxNormalWidth = Math.max(progressPaint.getStrokeWidth(), secondaryPaint.getStrokeWidth());
                float origWidth = secondaryPaint.getStrokeWidth();
                secondaryPaint.setStrokeWidth(twoDp);
                drawArc(cx, arcRadius - (maxNormalWidth / 2F) - oneDp - twoDp / 2F, startAngle, sweep, secondaryPaint);
                secondaryPaint.setStrokeWidth(origWidth);
            }
        }

        boolean drawSubtitle = !(subtitle == null || subtitle.isEmpty());
        // Half-width of the clear inner area: the centre minus the widest stroke minus 3 dp,
        // truncated to an int.
        int square = (int) ((cx - maxStrokeWidth) - PermissionUtils.dpToPx(3));
        float minTextSize = PermissionUtils.dpToPx(8);

        // When a subtitle is present, the number starts at 80% of the inner half-width, leaving
        // room for the curved text.
        float tempTxtSiz = drawSubtitle ? square * 0.8F : square;
        textPaint.setTextSize(tempTxtSiz);
        float textWidth, textHeight;
        // The bound is (2 * square) squared, so the text box's diagonal is compared with the inner
        // diameter without a square root. Example: square 80 gives 25600; a 150 by 60 box has
        // 26100, so the size drops by 0.5 and the box is measured again.
        float minDistance = square * 4 * square;
        // Shrink the main text until its diagonal fits inside the inner circle
        do {
            textPaint.getTextBounds(mainNum, 0, mainNum.length(), textBounds);
            textWidth = textBounds.width();
            textHeight = textBounds.height();

            // Thanks to short-circuiting, the size is reduced only when the text does not fit. The
            // loop stops without applying a size below 8 dp, leaving the last size that was set.
            if (minDistance > (textWidth * textWidth + textHeight * textHeight) || (tempTxtSiz -= 0.5) < minTextSize) {
                break;
            }
            textPaint.setTextSize(tempTxtSiz);
        } while (true);

        // The unit suffix is 60% of the final number size, capped at 0.44 of the inner half-width.
        tempTxtSiz = Math.min(textPaint.getTextSize() * 0.6F, square * logoSize);
        subtitlePaint.setTextSize(tempTxtSiz);
        pathTextPaint.setTextSize(square * pathTextSize);

        if (textPaint.getAlpha() != 0 && !TextUtils.isEmpty(mainNum)) {
            // Minus the sum of ascent and descent approximates the glyph height, so a baseline
            // half of that below the centre centres the digits vertically. The suffix is drawn one
            // suffix height plus 6 dp lower, and only when the number is drawn.
            final float digitHeight = -(textPaint.descent() + textPaint.ascent());
            float baseLine = cy + digitHeight / 2;
            canvas.drawText(mainNum, cx, baseLine, textPaint);

            float subHeight = -(subtitlePaint.descent() + subtitlePaint.ascent());
            canvas.drawText(suffix, cx, baseLine + subHeight + PermissionUtils.dpToPx(6), subtitlePaint);
        }

        if (pathTextPaint.getAlpha() != 0 && !TextUtils.isEmpty(subtitle)) {
            float titleHeight = -(pathTextPaint.descent() + pathTextPaint.ascent());
            // The path is inset past the stroke, the 1 dp, 2 dp, 1 dp space of an inner line, and
            // one text height, so glyphs sitting on it stay inside the rings.
            float pathRadius = cx - maxStrokeWidth - oneDp - twoDp - oneDp - titleHeight;
            arcPath.reset();
            arcBounds.left = arcBounds.top = cx - pathRadius;
            arcBounds.right = arcBounds.bottom = cx + pathRadius;
            // The arc runs from 9 o'clock clockwise over the top to 3 o'clock, so the subtitle
            // reads left to right across the upper half.
            arcPath.addArc(arcBounds, 180, 180);
            canvas.drawTextOnPath(subtitle, arcPath, 0, 0, pathTextPaint);
        }

        // Detaching the bitmap keeps the reused canvas from drawing into it after it has been
        // returned.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * The same value is used for x and y of the centre, so this only fits a square target centred
     * at (center, center). With useCenter false, only the stroked arc is drawn, not a pie slice.
     */
    public final void drawArc(float center, float radius, float startAngle, float sweep, Paint paint) {
        arcBounds.left = arcBounds.top = center - radius;
        arcBounds.right = arcBounds.bottom = center + radius;
        canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
    }
}
