/*
 * Caps a LinearLayout's measured width and height at optional pixel limits read from layout
 * attributes. Every constructor calls readAttributes. onMeasure then measures once normally, and
 * measures again with an exact spec on each axis whose measured size exceeds a positive limit.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.StyleableAttrs;

public class blBoundedLinearLayout extends LinearLayout {
    /**
     * Width cap in pixels; 0 or less disables it, and maxHeight works the same way for height.
     */
    public int maxWidth;
    public int maxHeight;

    public blBoundedLinearLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public blBoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public blBoundedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public blBoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            Context context = getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.pairAttrs);
            // Index 1 of pairAttrs feeds the width cap and index 0 the height cap; an absent
            // attribute yields 0, meaning no cap.
            maxWidth = a.getDimensionPixelSize(1, 0);
            maxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        } else {
            maxWidth = 0;
            maxHeight = 0;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        boolean needModify = false;
        // Example: maxWidth 300 and a measured width of 420 give an EXACTLY 300 spec, while a
        // measured 250 keeps the original spec.
        if (maxWidth > 0 && maxWidth < w) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
            needModify = true;
        }
        if (maxHeight > 0 && maxHeight < h) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
            needModify = true;
        }

        // The second pass runs only when a cap applied, so children are measured again against the
        // capped size.
        if (needModify) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
