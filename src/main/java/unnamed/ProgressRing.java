/*
 * Renders circular gauges into a cached square bitmap: a single progress ring with a centered
 * value and label, or a three-segment storage ring with a number and unit split from one string.
 * The constructor picks paints and colors for one mode, and that mode fixes what centerLabel
 * holds, so drawProgress needs an instance built with type 1 and drawStats one built with any
 * other type. Both draw methods share the bitmap cache, canvas, scratch rectangles and text sizes,
 * and refit text sizes only when the size or stroke width differs from the previous call.
 */
package unnamed;

import android.content.Context;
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

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.lang.ref.WeakReference;

public final class ProgressRing
{
    /**
     * In type 1 fillPaint paints the solid disc behind the ring; in other types progress, track
     * and fill are all stroke paints, one per arc segment.
     */
    public final Paint progressPaint, trackPaint, fillPaint;
    public final TextPaint valuePaint, unitPaint, subtitlePaint;
    /**
     * Scratch objects overwritten on every draw call; their contents carry no meaning between
     * calls.
     */
    public final Rect textBounds = new Rect();
    public final RectF arcBounds = new RectF();
    public final Path textPath = new Path();
    /**
     * Reused for every draw; it is attached to the target bitmap only while drawing and detached
     * before returning.
     */
    public final Canvas canvas = new Canvas();
    /**
     * Holds the last bitmap weakly, so it may be collected between calls and is then recreated.
     */
    public WeakReference bitmapRef = new WeakReference(null);
    // label text for type 1, background fill paint for the other types
    public final Object centerLabel;
    /**
     * Values from the previous draw; comparing against them decides whether text sizes must be
     * refitted. Both start at zero.
     */
    public float strokeWidth;
    public int size;

    public ProgressRing(final Context ctx, final int type)
    {
        switch (type) {
            case 1:
            {
                progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                progressPaint.setStyle(Paint.Style.STROKE);

                trackPaint = new Paint(progressPaint);
                fillPaint = new Paint(progressPaint);
                fillPaint.setStyle(Paint.Style.FILL);

                valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                valuePaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

                unitPaint = new TextPaint(valuePaint);
                unitPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

                subtitlePaint = new TextPaint(unitPaint);

                // Resource string drawn under the value by drawProgress.
                centerLabel = ctx.getString(2131886149);

                final Context appCtx = ctx.getApplicationContext();
                // System palette colors are used only on Android 12 or later when the preference
                // allows; otherwise fixed ARGB constants are used, and each branch is split by
                // dark mode.
                if (DeviceCompatUtils.isAndroid12OrLater() && PrefWnd.useSystemColors(appCtx))
                {
                    if (NetworkUtils.isDarkMode(appCtx))
                    {
                        fillPaint.setColor(appCtx.getColor(android.R.color.system_neutral2_800));
                        valuePaint.setColor(appCtx.getColor(android.R.color.system_neutral2_50));
                        trackPaint.setColor(appCtx.getColor(android.R.color.system_accent2_300));
                        progressPaint.setColor(appCtx.getColor(android.R.color.system_accent3_400));
                    }
                    else
                    {
                        fillPaint.setColor(appCtx.getColor(android.R.color.system_neutral2_50));
                        valuePaint.setColor(appCtx.getColor(android.R.color.system_neutral2_800));
                        trackPaint.setColor(appCtx.getColor(android.R.color.system_accent1_300));
                        progressPaint.setColor(appCtx.getColor(android.R.color.system_accent3_400));
                    }
                }
                else
                {
                    if (NetworkUtils.isDarkMode(appCtx))
                    {
                        fillPaint.setColor(0xff2e3038);
                        valuePaint.setColor(0xffeff0fb);
                        trackPaint.setColor(0xffa3abc1);
                        progressPaint.setColor(0xffac82b1);
                    }
                    else
                    {
                        fillPaint.setColor(0xffeff0fb);
                        valuePaint.setColor(0xff2e3038);
                        trackPaint.setColor(0xff7dabff);
                        progressPaint.setColor(0xffac82b1);
                    }
                }

                // Copied after the branches so unit and subtitle text always match whichever value
                // color was chosen.
                unitPaint.setColor(valuePaint.getColor());
                subtitlePaint.setColor(valuePaint.getColor());
                break;
            }
            default:
            {
                progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                progressPaint.setStyle(Paint.Style.STROKE);

                trackPaint = new Paint(progressPaint);
                fillPaint = new Paint(progressPaint);

                // In this mode the disc paint is stored in centerLabel, leaving fillPaint as a
                // stroke paint for the system segment in drawStats.
                final Paint backgroundPaint = new Paint(progressPaint);
                backgroundPaint.setStyle(Paint.Style.FILL);
                centerLabel = backgroundPaint;

                valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                valuePaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

                unitPaint = new TextPaint(valuePaint);
                unitPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

                subtitlePaint = new TextPaint(unitPaint);

                final Context appCtx = ctx.getApplicationContext();
                if (DeviceCompatUtils.isAndroid12OrLater() && PrefWnd.useSystemColors(appCtx))
                {
                    if (NetworkUtils.isDarkMode(appCtx))
                    {
                        backgroundPaint.setColor(appCtx.getColor(android.R.color.system_neutral2_800));
                        valuePaint.setColor(appCtx.getColor(android.R.color.system_neutral2_50));
                        progressPaint.setColor(appCtx.getColor(android.R.color.system_accent2_500));
                        fillPaint.setColor(appCtx.getColor(android.R.color.system_accent2_300));
                        trackPaint.setColor(appCtx.getColor(android.R.color.system_accent3_400));
                    }
                    else
                    {
                        backgroundPaint.setColor(appCtx.getColor(android.R.color.system_neutral2_50));
                        valuePaint.setColor(appCtx.getColor(android.R.color.system_neutral2_800));
                        progressPaint.setColor(appCtx.getColor(android.R.color.system_accent1_500));
                        fillPaint.setColor(appCtx.getColor(android.R.color.system_accent1_300));
                        trackPaint.setColor(appCtx.getColor(android.R.color.system_accent3_400));
                    }
                }
                else
                {
                    if (NetworkUtils.isDarkMode(appCtx))
                    {
                        backgroundPaint.setColor(0xff2e3038);
                        valuePaint.setColor(0xffeff0fb);
                        progressPaint.setColor(0xff6e7689);
                        fillPaint.setColor(0xffa3abc1);
                        trackPaint.setColor(0xffac82b1);
                    }
                    else
                    {
                        backgroundPaint.setColor(0xffeff0fb);
                        valuePaint.setColor(0xff2e3038);
                        progressPaint.setColor(0xff1973e7);
                        fillPaint.setColor(0xff7dabff);
                        trackPaint.setColor(0xffac82b1);
                    }
                }

                unitPaint.setColor(valuePaint.getColor());
                subtitlePaint.setColor(valuePaint.getColor());
                break;
            }
        }
    }

    /**
     * Precondition: built with type 1, because centerLabel is cast to String. Returns the cached
     * bitmap, which a later call may draw over or recycle, so callers should not keep it past the
     * next call.
     */
    public Bitmap drawProgress(final int current, final int max, final int size,
                        final String valueText, final String subtitle)
    {
        final boolean sizeChanged = (this.size != size);
        this.size = size;
        float percent;
        // A max of zero or less, or a negative current, draws an empty ring. Example: current 30
        // and max 120 give 0.25. Values above max are not clamped, so the track is skipped and the
        // progress arc sweeps more than 360°.
        if (max <= 0 || current < 0) {
            percent = 0F;
        } else {
            percent = ((float) current) / max;
        }
        final float oldStrokeWidth = strokeWidth;
        // Recomputed on every call so that a change in the dp-to-pixel conversion shows up through
        // strokeChanged.
        strokeWidth = PermissionUtils.dpToPx(5F);
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        final boolean strokeChanged = !(oldStrokeWidth == strokeWidth);

        // The bitmap side is clamped to 1–150 dp, while center and radius below still come from
        // the requested size.
        final int min = PermissionUtils.dpToPxRounded(1);
        final int max150 = PermissionUtils.dpToPxRounded(150);
        int bitmapSize = size < min ? min : size;
        bitmapSize = bitmapSize > max150 ? max150 : bitmapSize;
        Bitmap bitmap = (Bitmap) bitmapRef.get();
        // The cached bitmap is reused only when its width equals the clamped size; otherwise the
        // old one is recycled before a new ARGB_8888 bitmap replaces it.
        if (null == bitmap || bitmap.getWidth() != bitmapSize) {
            if (null != bitmap) {
                bitmap.recycle();
            }
            bitmapRef.clear();
            bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            bitmapRef = new WeakReference(bitmap);
        }

        final float center = size / 2F;
        // The radius is inset by half the stroke so the stroked ring stays within size.
        final float radius = center - strokeWidth / 2F;
        canvas.setBitmap(bitmap);
        // CLEAR wipes whatever the reused bitmap held to full transparency.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (fillPaint.getAlpha() > 0) {
            canvas.drawCircle(center, center, radius, fillPaint);
        }
        // Drawing starts at 270°, the top, and sweeps clockwise. The track covers the unused part
        // first, and progress starts where it ends: for 0.25 the track runs from 270° through 270°
        // of sweep to 180° (540 mod 360), then progress sweeps 90° from 180° back to the top.
        float angle = 270F;
        float sweepAngle;
        float remainingPercent = 1F - percent;
        if (trackPaint.getAlpha() > 0 && remainingPercent > 0F) {
            sweepAngle = remainingPercent * 360F;
            arcBounds.left = arcBounds.top = center - radius;
            arcBounds.right = arcBounds.bottom = center + radius;
            canvas.drawArc(arcBounds, angle, sweepAngle, false, trackPaint);
            angle = (angle + sweepAngle) % 360F;
        }
        if (progressPaint.getAlpha() > 0 && percent > 0F) {
            sweepAngle = percent * 360F;
            arcBounds.left = arcBounds.top = center - radius;
            arcBounds.right = arcBounds.bottom = center + radius;
            canvas.drawArc(arcBounds, angle, sweepAngle, false, progressPaint);
        }
        final TextPaint curValuePaint = valuePaint;
        final TextPaint curUnitPaint = unitPaint;
        final TextPaint curSubtitlePaint = subtitlePaint;
        // Text sizes are fitted only when size or stroke changed; otherwise the sizes set by an
        // earlier call are kept.
        if (sizeChanged || strokeChanged) {
            final int tWidth = 4;
            // Radius left for text inside the ring: half the size minus the stroke and a 3 dp gap.
            final int availableWidth = (int) ((size / 2F) - strokeWidth - PermissionUtils.dpToPx(3F));
            final float minTextSize = PermissionUtils.dpToPx(8F);
            // Starts at 512, measures the sample "9999" and scales so its width equals the inner
            // diameter. Example: availableWidth 134 and a 1024-wide sample give 512 × 268 / 1024 =
            // 134.
            float textSize = 512F;
            curValuePaint.setTextSize(textSize);
            curValuePaint.getTextBounds("9999", 0, tWidth, textBounds);
            textSize = textSize * (availableWidth + availableWidth) / textBounds.width();
            curValuePaint.setTextSize(textSize);
            curValuePaint.getTextBounds("9999", 0, tWidth, textBounds);
            // Then shrinks in 0.5 steps while the sample's bounding-box diagonal is at least the
            // inner diameter (w² + h² ≥ 4a²), so its corners must fall inside the inner circle.
            // The decrement sits in the condition, so once the next size would drop below 8 dp the
            // loop stops and the paint keeps the last size set.
            while ((textBounds.width() * textBounds.width()) +
                    (textBounds.height() * textBounds.height()) >= (availableWidth * 4) * availableWidth &&
                    (textSize -= 0.5F) >= minTextSize) {
                curValuePaint.setTextSize(textSize);
                curValuePaint.getTextBounds("9999", 0, tWidth, textBounds);
            }

            // Unit and subtitle sizes are fixed fractions of the fitted value size.
            curUnitPaint.setTextSize(curValuePaint.getTextSize() * 0.35F);
            curSubtitlePaint.setTextSize(curValuePaint.getTextSize() * 0.4F);
        }
        if (0 != curValuePaint.getAlpha() && !TextUtils.isEmpty(valueText)) {
            // Subtracting half of descent plus ascent (ascent is negative) places the text's
            // vertical middle on the center.
            canvas.drawText(valueText, center,
                    center - (curValuePaint.descent() + curValuePaint.ascent()) / 2F,
                    curValuePaint);
            // The label sits below the value, moved down by the unit paint's -(ascent + descent)
            // plus 8 dp.
            canvas.drawText((String) centerLabel, center,
                    center - (curValuePaint.descent() + curValuePaint.ascent()) / 2F +
                            -(curUnitPaint.descent() + curUnitPaint.ascent()) +
                            PermissionUtils.dpToPx(8F),
                    curUnitPaint);
        }
        if (0 != curSubtitlePaint.getAlpha() && !TextUtils.isEmpty(subtitle)) {
            // The subtitle follows the upper half of a circle inside the ring, starting at 180°
            // and sweeping 180° so it reads left to right across the top; its radius subtracts the
            // stroke, a 4 dp gap and the text height to keep the glyphs inside the ring.
            final float textHeight = -(curSubtitlePaint.ascent() + curSubtitlePaint.descent());
            final float textRadius = size / 2F - strokeWidth - PermissionUtils.dpToPx(4F) - textHeight;
            textPath.reset();
            arcBounds.left = arcBounds.top = (size / 2F - textRadius);
            arcBounds.right = arcBounds.bottom = (size / 2F + textRadius);
            textPath.addArc(arcBounds, 180F, 180F);
            canvas.drawTextOnPath(subtitle, textPath, 0F, 0F, curSubtitlePaint);
        }
        // Detaches the bitmap so the shared canvas keeps no reference to it between calls.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Precondition: built with a type other than 1, because centerLabel is cast to Paint. The
     * three amounts are in the unit of max and each becomes a fraction of it.
     */
    public Bitmap drawStats(long freePercent, long mediaPercent, long systemPercent,
                            long max, final String valueText, final String subtitle, final int size)
    {
        final boolean sizeChanged = (this.size != size);
        this.size = size;
        float percent1, percent2, percent3;
        // With max of zero or less the whole ring is drawn as the free segment; negative amounts
        // count as zero.
        if (max <= 0) {
            percent1 = 1F;
            percent2 = 0F;
            percent3 = 0F;
        } else {
            percent1 = freePercent >= 0 ? (((float) freePercent) / max) : 0F;
            percent2 = mediaPercent >= 0 ? (((float) mediaPercent) / max) : 0F;
            percent3 = systemPercent >= 0 ? (((float) systemPercent) / max) : 0F;
        }
        final float oldStrokeWidth = strokeWidth;
        strokeWidth = PermissionUtils.dpToPx(5F);
        progressPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth);
        // In this mode fillPaint strokes the system segment, so it needs the stroke width as well.
        fillPaint.setStrokeWidth(strokeWidth);
        final boolean strokeChanged = !(oldStrokeWidth == strokeWidth);

        final int min = PermissionUtils.dpToPxRounded(1);
        final int max150 = PermissionUtils.dpToPxRounded(150);
        int bitmapSize = size < min ? min : size;
        bitmapSize = bitmapSize > max150 ? max150 : bitmapSize;
        Bitmap bitmap = (Bitmap) bitmapRef.get();
        if (null == bitmap || bitmap.getWidth() != bitmapSize) {
            if (null != bitmap) {
                bitmap.recycle();
            }
            bitmapRef.clear();
            bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            bitmapRef = new WeakReference(bitmap);
        }

        final float center = size / 2F;
        final float outerRadius = center - strokeWidth / 2F;
        canvas.setBitmap(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (((Paint) centerLabel).getAlpha() > 0) {
            canvas.drawCircle(center, center, outerRadius, (Paint) centerLabel);
        }
        // Segments start at the top: system with fillPaint, then free with progressPaint from
        // where system ends. angle is not advanced after the free arc, so the media arc with
        // trackPaint starts at the same point and is painted over it. Example with max 100, system
        // 20, free 50, media 30: system 270°–342°, free 180° from 342°, media 108° from 342°.
        float angle = 270F;
        float sweepAngle;
        if (fillPaint.getAlpha() > 0 && percent3 > 0) {
            sweepAngle = percent3 * 360F;
            drawArc(center, outerRadius, angle, sweepAngle, fillPaint);
            angle = (angle + sweepAngle) % 360F;
        }
        if (progressPaint.getAlpha() > 0 && percent1 > 0) {
            sweepAngle = percent1 * 360F;
            drawArc(center, outerRadius, angle, sweepAngle, progressPaint);
        }
        if (trackPaint.getAlpha() > 0 && percent2 > 0) {
            sweepAngle = percent2 * 360F;
            drawArc(center, outerRadius, angle, sweepAngle, trackPaint);
        }
        final TextPaint curValuePaint = valuePaint;
        final TextPaint curUnitPaint = unitPaint;
        final TextPaint curSubtitlePaint = subtitlePaint;
        if (sizeChanged || strokeChanged) {
            // Same fitting as drawProgress, but with the six-character sample "1888.8" and larger
            // unit and subtitle ratios.
            final int tWidth = 6;
            final int tHeight = 6;
            final int availableWidth = (int) ((size / 2F) - strokeWidth - PermissionUtils.dpToPx(3F));
            final float minTextSize = PermissionUtils.dpToPx(8F);
            float textSize = 512F;
            curValuePaint.setTextSize(textSize);
            curValuePaint.getTextBounds("1888.8", 0, tWidth, textBounds);
            textSize = textSize * (availableWidth + availableWidth) / textBounds.width();
            curValuePaint.setTextSize(textSize);
            curValuePaint.getTextBounds("1888.8", 0, tHeight, textBounds);
            while ((textBounds.width() * textBounds.width()) +
                    (textBounds.height() * textBounds.height()) >= (availableWidth * 4) * availableWidth &&
                    (textSize -= 0.5F) >= minTextSize) {
                curValuePaint.setTextSize(textSize);
                curValuePaint.getTextBounds("1888.8", 0, tHeight, textBounds);
            }

            curUnitPaint.setTextSize(curValuePaint.getTextSize() * 0.65F);
            curSubtitlePaint.setTextSize(curValuePaint.getTextSize() * 0.5F);
        }
        if (0 != curValuePaint.getAlpha() && !TextUtils.isEmpty(valueText)) {
            String text1, text2;
            int i;
            // Splits the value after its last digit: "12.5 GB" gives "12.5" and " GB". With no
            // digit the whole text is the number part and the unit part is empty.
            for (i = valueText.length() - 1; i > -1; --i) {
                if (Character.isDigit(valueText.charAt(i))) {
                    break;
                }
            }
            text1 = i < 0 ? valueText : valueText.substring(0, i + 1);
            text2 = i < 0 ? "" : valueText.substring(i + 1);
            canvas.drawText(text1, center,
                    center - (curValuePaint.descent() + curValuePaint.ascent()) / 2F,
                    curValuePaint);
            // The unit part is drawn below the number, moved down by the unit paint's -(ascent +
            // descent) plus 6 dp.
            canvas.drawText(text2, center,
                    center - (curValuePaint.descent() + curValuePaint.ascent()) / 2F +
                            -(curUnitPaint.descent() + curUnitPaint.ascent()) +
                            PermissionUtils.dpToPx(6F),
                    curUnitPaint);
        }
        // Subtitle along the upper arc, placed as in drawProgress.
        if (0 != curSubtitlePaint.getAlpha() && !TextUtils.isEmpty(subtitle)) {
            final float textHeight = -(curSubtitlePaint.ascent() + curSubtitlePaint.descent());
            final float textRadius = center - strokeWidth - PermissionUtils.dpToPx(4F) - textHeight;
            textPath.reset();
            arcBounds.left = arcBounds.top = (center - textRadius);
            arcBounds.right = arcBounds.bottom = (center + textRadius);
            textPath.addArc(arcBounds, 180F, 180F);
            canvas.drawTextOnPath(subtitle, textPath, 0F, 0F, curSubtitlePaint);
        }
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Draws an unfilled arc on the shared canvas, so it has an effect only while drawStats has a
     * bitmap attached.
     */
    public void drawArc(final float center, final float radius, final float angle,
                         final float sweepAngle, final Paint paint)
    {
        arcBounds.left = arcBounds.top = (center - radius);
        arcBounds.right = arcBounds.bottom = (radius + center);
        canvas.drawArc(arcBounds, angle, sweepAngle, false, paint);
    }
}
