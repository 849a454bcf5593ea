/*
 * Draws one drawable as a horizontal row of scaled tiles, with the centered tile opaque and the
 * others at alpha 160, and sizes the view from the drawable's aspect ratio under optional maximum
 * width and height. onMeasure picks a size and passes it to applyBoundedSize. updateScale is
 * called from onSizeChanged, setFrame and the setImage methods, and caches the drawable size, the
 * content size and a fit-inside scale. onDraw calls drawTiled, which reads only those cached
 * values. The drawing flag is set while tiles are drawn, so invalidateDrawable drops the
 * invalidations that per-tile alpha changes cause.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.PermissionUtils;
import unnamed.StyleableAttrs;

public class blBoundedTileHorzImageView extends AppCompatImageView {
    /**
     * Pixel caps read from index 1 (width) and index 0 (height) of pairAttrs and applied in
     * applyBoundedSize; 0 or less means uncapped.
     */
    public int maxWidth;
    public int maxHeight;

    public Matrix matrix;
    public Paint paint;
    /**
     * View size minus padding, as last stored by updateScale; drawTiled draws nothing while either
     * value is 0.
     */
    public int contentWidth;
    public int contentHeight;

    /**
     * Drawable pixel size last stored by updateScale: the bitmap's size for a BitmapDrawable that
     * has a bitmap, otherwise the intrinsic size.
     */
    public int drawableWidth;
    public int drawableHeight;
    /**
     * Uniform factor that fits one drawable inside the content box, taken as the smaller of the
     * two axis ratios.
     */
    public float scale;

    /**
     * Set by drawTiled; onDraw's finally block clears it even if drawing throws.
     */
    public boolean drawing;

    public blBoundedTileHorzImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public blBoundedTileHorzImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(attrs);
    }

    public blBoundedTileHorzImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        contentWidth = 0;
        contentHeight = 0;
        // matrix stays null until this runs after the superclass constructor, and updateScale
        // relies on that to ignore calls made before it.
        matrix = new Matrix();
        drawableWidth = 0;
        drawableHeight = 0;
        scale = 1;
        // Bitmap filtering and dithering smooth the scaled bitmap tiles drawn with this paint.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        if (attrs != null) {
            Context context = getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.pairAttrs);
            maxWidth = a.getDimensionPixelSize(1, 0);
            maxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        } else {
            maxWidth = 0;
            maxHeight = 0;
        }
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (drawing) {
            // we're drawing it repeatedly, ignore any invalidates
            // from the currently visible drawable
            return;
        }
        super.invalidateDrawable(drawable);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final boolean editMode = isInEditMode();
        // Any Throwable from drawing is swallowed; the finally block restores the canvas to this
        // save count and clears drawing, so a failed tile pass leaves neither extra saves nor a
        // stuck flag.
        final int saveCount = canvas.getSaveCount();
        try {
            if (editMode) {
                // The layout editor gets plain ImageView drawing instead of tiles.
                super.onDraw(canvas);
            } else {
                drawTiled(canvas);
            }
        } catch (Throwable ignored) {
        } finally {
            canvas.restoreToCount(saveCount);
            drawing = false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();

        if (d != null) {
            final int diameter;
            final int dh = d.getIntrinsicHeight();
            final int dw = d.getIntrinsicWidth();
            // A zero intrinsic side gives no aspect ratio, so normal ImageView measuring is used.
            if (dh == 0 || dw == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            final int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
            final int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            final int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode != View.MeasureSpec.EXACTLY) {
                // height follows the exact width, keeping the aspect ratio
                int h = (int) Math.ceil(((float) widthSpecSize * (float) dh) / (float) dw);
                // Example: exact width 300 and a 200x100 drawable give ceil(300*100/200) = 150;
                // the height is never allowed past the width.
                h = Math.min(h, widthSpecSize);
                applyBoundedSize(widthSpecSize, h);
                return;
            } else if (widthSpecMode != View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // width follows the exact height, keeping the aspect ratio
                int w = (int) Math.ceil(((float) heightSpecSize * (float) dw) / (float) dh);
                // The width is capped at the height, so a 200x100 drawable at exact height 100
                // computes 200 but measures 100 wide.
                w = Math.min(heightSpecSize, w);
                applyBoundedSize(w, heightSpecSize);
                return;
            } else if (widthSpecMode == View.MeasureSpec.UNSPECIFIED && heightSpecMode == View.MeasureSpec.UNSPECIFIED) {
                // cannot use unset width/heights, must use intrinsic ones
                diameter = Math.min(dh, dw);
                // Example: a 200x100 drawable measures 100x100 before the caps are applied.
                applyBoundedSize(diameter, diameter);
                return;
            } else {
                // Remaining cases, with both axes exact or both loosely bounded: a wide or square
                // drawable derives its height from the width size, and a tall one derives its
                // width from the height size, each capped at the other side.
                if (dw >= dh) {
                    diameter = (int) Math.ceil(((float) widthSpecSize * (float) dh) / (float) dw);
                    applyBoundedSize(widthSpecSize, Math.min(diameter, widthSpecSize));
                } else {
                    diameter = (int) Math.ceil(((float) heightSpecSize * (float) dw) / (float) dh);
                    applyBoundedSize(Math.min(heightSpecSize, diameter), heightSpecSize);
                }
                return;
            }
        }

        // Without a drawable the view measures as a plain ImageView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            // Only a real frame change rescales, so repeated layouts with the same bounds do no
            // extra work.
            updateScale();
        }
        return changed;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the tile display is fit center only
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Each image setter rescales after super installs the new drawable, so the cached sizes
        // follow the new image.
        updateScale();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateScale();
    }

    public final void drawTileRow(Canvas canvas, Drawable d, int selectedIndex, float left, float right, float tileEdge, float top) {
        // The drawable's alpha before tiling; it is put back after each dimmed tile so the
        // drawable keeps its own alpha.
        final int alpha = d.getAlpha();
        int index = 0;
        while (left < right) {
            matrix.reset();
            matrix.setScale(scale, scale);
            // Scale first, then translate, so tile positions are in unscaled content pixels while
            // the drawable itself is drawn scaled.
            matrix.postTranslate(left, top);
            canvas.save();
            canvas.concat(matrix);

            if (index != selectedIndex) {
                // setAlpha can invalidate the drawable; when called from drawTiled, drawing is
                // set, so invalidateDrawable ignores that and no extra redraw is queued.
                d.setAlpha(160);
                d.draw(canvas);
                // An alpha read of Integer.MAX_VALUE is replaced by 255 when restoring.
                if (alpha != Integer.MAX_VALUE) {
                    d.setAlpha(alpha);
                } else {
                    d.setAlpha(255);
                }
            } else {
                d.draw(canvas);
            }
            canvas.restore();
            left += tileEdge;
            index++;
        }
    }

    public final void updateScale() {
        // Calls made before readAttributes find matrix null and leave the cached values untouched.
        if (matrix == null) {
            return;
        }
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        final int newDrawableWidth;
        final int newDrawableHeight;
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                newDrawableWidth = bitmap.getWidth();
                newDrawableHeight = bitmap.getHeight();
            } else {
                newDrawableWidth = d.getIntrinsicWidth();
                newDrawableHeight = d.getIntrinsicHeight();
            }
        } else {
            newDrawableWidth = d.getIntrinsicWidth();
            newDrawableHeight = d.getIntrinsicHeight();
        }

        final int newContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int newContentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Fields and scale change only when some size changed, so repeated calls with the same
        // sizes keep the previous scale.
        if (newDrawableWidth != drawableWidth
                || newDrawableHeight != drawableHeight
                || newContentWidth != contentWidth
                || newContentHeight != contentHeight) {
            drawableWidth = newDrawableWidth;
            drawableHeight = newDrawableHeight;
            contentWidth = newContentWidth;
            contentHeight = newContentHeight;

            // Example: content 300x100 and a 200x100 bitmap give scaleX 1.5 and scaleY 1.0, so
            // scale is 1.0 and each tile is 200x100. A zero drawable side makes these float
            // divisions infinite or NaN, and drawTiled returns early in that case.
            float scaleX = (float) newContentWidth / (float) newDrawableWidth;
            float scaleY = (float) newContentHeight / (float) newDrawableHeight;
            scale = Math.min(scaleX, scaleY);
        }
    }

    public final void drawTiled(Canvas canvas) {
        // Zero cached sizes, including the state before any updateScale, leave nothing to draw.
        if (drawableWidth == 0 || drawableHeight == 0) {
            return;
        }

        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        if (contentWidth == 0 || contentHeight == 0) {
            return; // nothing to draw (empty bounds)
        }

        // From here to the end of the method, invalidations coming from the drawable are ignored.
        drawing = true;

        final int saveCount = canvas.getSaveCount();
        canvas.save();
        // Clipping to the padded box hides tiles that overhang its edges; after the translate,
        // tile coordinates start at the content's top-left corner.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // tileEdge is the horizontal step between tile origins: dpToPx(0f) plus the scaled
        // drawable width.
        final float tileEdge = PermissionUtils.dpToPx(0f) + drawableWidth * scale;
        final float scaledHeight = drawableHeight * scale;
        // bitmapX and bitmapY place one tile centered in the content box, rounded to whole pixels.
        final float bitmapX = Math.round((contentWidth - tileEdge) *  0.5f);
        final float bitmapY = Math.round((contentHeight - scaledHeight) *  0.5f);
        final int leftPadding = getPaddingLeft();
        final int rightPadding = getPaddingRight();

        float left = bitmapX;
        final float topValue = bitmapY;
        // Tiles continue while their left edge is below this limit, so the last one may overhang
        // and be clipped.
        final float right = contentWidth + leftPadding - rightPadding;
        final int selectedIndex;

        {
            // step back to the first tile; the centered tile keeps full opacity
            int centerIndex = 0;
            // Example with no padding: content width 300 and tileEdge 100 give bitmapX 100. One
            // step back reaches 0, so selectedIndex is 1, and the tiles drawn at 0, 100 and 200
            // get indices 0, 1 and 2, with the middle one opaque.
            while (left > leftPadding) {
                left -= tileEdge;
                centerIndex++;
            }
            selectedIndex = centerIndex;
        }

        // A BitmapDrawable with a bitmap is drawn directly with the filtered paint; any other
        // drawable goes through drawTileRow and its own draw method.
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                int index = 0;
                while (left < right) {
                    matrix.reset();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(left, topValue);
                    canvas.save();
                    canvas.concat(matrix);
                    if (index != selectedIndex) {
                        // The shared paint's alpha is set for every tile, so no earlier value
                        // carries over between tiles.
                        paint.setAlpha(160);
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                    } else {
                        paint.setAlpha(255);
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                    }
                    canvas.restore();
                    left += tileEdge;
                    index++;
                }
            } else {
                drawTileRow(canvas, d, selectedIndex, left, right, tileEdge, topValue);
            }
        } else {
            drawTileRow(canvas, d, selectedIndex, left, right, tileEdge, topValue);
        }

        // Undoes the clip and translate made for tiling.
        canvas.restoreToCount(saveCount);

        drawing = false;
    }

    public final void applyBoundedSize(int w, int h) {
        // The ratio of the requested size is kept when a cap shrinks one side.
        final double aspectRatio = (double) w / (double) h;
        boolean change = false;
        int newW = -1;
        int newH = -1;
        // Example: 300x150 with maxWidth 200 and maxHeight 80 first becomes 200x100 (ratio 2). The
        // height cap then gives 80 high and round(2*80) = 160 wide, so 160x80 is measured.
        if (maxWidth > 0 && maxWidth < w) {
            newW = maxWidth;
            newH = (int)((double)newW / aspectRatio + 0.5d);
            change = true;
        }
        if (maxHeight > 0 && (change && maxHeight < newH || maxHeight < h)) {
            newH = maxHeight;
            newW = (int)(aspectRatio * newH + 0.5d);
            // A width recomputed from the height cap is not allowed to exceed the requested width.
            if (newW > w) {
                newW = w;
            }
            change = true;
        }
        if (change) {
            w = newW;
            h = newH;
        }
        // When no cap applies, the requested size is used unchanged.
        setMeasuredDimension(w, h);
    }
}
