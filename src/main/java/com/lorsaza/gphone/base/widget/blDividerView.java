package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ActivityProvider;
import unnamed.PermissionUtils;
import unnamed.StyleableAttrs;

public final class blDividerView extends View {
    /**
     * LinearLayout.HORIZONTAL or VERTICAL; the one-argument constructor leaves it at 0, which
     * equals HORIZONTAL.
     */
    public int orientation;

    public blDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In edit mode density is initialized, ahead of the dpToPxRounded call made while
        // measuring.
        if (isInEditMode()) {
            PermissionUtils.initDensity(getContext());
        }
        int dividerColor = getContext().getColor(2131099846);
        // The resource color passes through withAlpha with 104 before it becomes the background.
        setBackgroundColor(ActivityProvider.withAlpha(dividerColor, 104));
        readAttributes(attrs);
    }

    public blDividerView(Context context) {
        super(context);
        if (isInEditMode()) {
            PermissionUtils.initDensity(getContext());
        }
        int dividerColor = getContext().getColor(2131099846);
        setBackgroundColor(ActivityProvider.withAlpha(dividerColor, 104));
    }

    public blDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            PermissionUtils.initDensity(getContext());
        }
        int dividerColor = getContext().getColor(2131099846);
        setBackgroundColor(ActivityProvider.withAlpha(dividerColor, 104));
        readAttributes(attrs);
    }

    public blDividerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) {
            PermissionUtils.initDensity(getContext());
        }
        int dividerColor = getContext().getColor(2131099846);
        setBackgroundColor(ActivityProvider.withAlpha(dividerColor, 104));
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            Context context = getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.androidAttrs);
            // Index 0 of androidAttrs is read as the orientation, defaulting to HORIZONTAL when
            // absent.
            orientation = a.getInt(0, LinearLayout.HORIZONTAL);
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A horizontal divider gets an exact 1dp height unless the parent already fixes the
        // height, and a vertical one gets the same for its width. Example: a wrap_content height
        // on a horizontal divider measures dpToPxRounded(1) tall, while its width keeps the
        // parent's spec.
        if (orientation == LinearLayout.HORIZONTAL) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(PermissionUtils.dpToPxRounded(1), MeasureSpec.EXACTLY);
            }
        } else {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(PermissionUtils.dpToPxRounded(1), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
