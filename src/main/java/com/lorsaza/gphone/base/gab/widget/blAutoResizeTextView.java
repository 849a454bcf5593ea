/*
 * Fits the text into the measured width. On each measure it starts at the size the view had when
 * constructed and steps down 1 px until the text fits or the minimum is reached. The minimum
 * starts equal to that size, so nothing shrinks until setMinTextSize is called.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shrinks its text, down to a minimum size, until the text fits its width.
 */
public class blAutoResizeTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;

    public blAutoResizeTextView(Context context) {
        this(context, null);
    }

    public blAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, so the sizes that onMeasure sets later never change the starting size,
        // and the text can grow back when the width widens.
        maxTextSize = getTextSize();
        minTextSize = maxTextSize;
    }

    public final void setMinTextSize(float px) {
        minTextSize = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        // With no room or no text the current size is kept.
        if (width <= 0 || text.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(text, 0, text.length()) > width) {
            // The step is clamped to the minimum. For example, with a minimum of 30.5, size 31
            // steps to 30.5, not 30.
            size = Math.max(minTextSize, size - 1.0F);
            paint.setTextSize(size);
        }
        // Remeasures only when the size changed, so a text that already fits costs a single
        // measure.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
