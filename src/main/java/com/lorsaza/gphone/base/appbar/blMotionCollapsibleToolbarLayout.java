/*
 * Drives the progress of a MotionLayout from how far the nearest AppBarLayout ancestor has
 * collapsed. When attached, the view walks up its parents, keeps the first AppBarLayout it finds
 * and registers as its offset listener. When detached, it unregisters. Each offset change becomes
 * a progress value scaled by collapseFactor, which is read once from a styled attribute.
 */
package com.lorsaza.gphone.base.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StyleableAttrs;

public final class blMotionCollapsibleToolbarLayout extends MotionLayout implements AppBarLayout.BaseOnOffsetChangedListener {
    public final float collapseFactor;
    public AppBarLayout appBarLayout;

    public blMotionCollapsibleToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tA = context.obtainStyledAttributes(attrs, StyleableAttrs.singleAttr, defStyleAttr, 0);
        // Reads index 0 of StyleableAttrs.singleAttr; when the attribute is absent the factor is
        // 1, so progress tracks the collapse one to one.
        collapseFactor = tA.getFloat(0, 1);
        tA.recycle();
    }

    public blMotionCollapsibleToolbarLayout(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public blMotionCollapsibleToolbarLayout(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only resets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // bits of mask select the defaults: 2 drops attrs, 4 drops defStyleAttr
    public blMotionCollapsibleToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        AppBarLayout tmp = null;
        while (parent != null) {
            if (parent instanceof AppBarLayout) {
                tmp = (AppBarLayout) parent;
                break;
            }
            parent = parent.getParent();
        }
        // Assigned even when no ancestor was found, so a later detach never unregisters from an
        // app bar belonging to an earlier parent.
        appBarLayout = tmp;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (appBarLayout != null) {
            // Mirrors the registration in onAttachedToWindow, so the app bar no longer calls back
            // into a detached view.
            appBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The motion follows the collapse of the app bar, collapseFactor times as fast and held at its
     * end once reached.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int range = appBarLayout.getTotalScrollRange();
        // A bar that cannot scroll (range 0) gives progress 0 instead of dividing by zero.
        // Example: range 200, offset -50, factor 2 gives 100/200 = 0.5; offset -150 gives 1.5,
        // clamped to 1.
        setProgress(range == 0 ? 0f : Math.min(1f, -verticalOffset * collapseFactor / range));
    }
}
