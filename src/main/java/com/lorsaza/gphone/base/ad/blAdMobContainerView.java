/*
 * A RelativeLayout whose measuring falls back to a fixed size if the normal pass throws.
 */
package com.lorsaza.gphone.base.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.PermissionUtils;

public final class blAdMobContainerView extends RelativeLayout {
    public blAdMobContainerView(Context oCtx, AttributeSet oAttrs) {
        super(oCtx, oAttrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable oErr) {
            // Measuring failed: use the given size, with the height capped at 50dp
            int nW = MeasureSpec.getSize(widthMeasureSpec);
            int nH = MeasureSpec.getSize(heightMeasureSpec);
            // Only the spec sizes are used, and their modes are ignored. Where 50dp is 100px, a
            // 300px height becomes 100px, and 80px stays 80px.
            final int nMaxH = PermissionUtils.dpToPxRounded(50);
            if (nH > nMaxH) {
                nH = nMaxH;
            }
            setMeasuredDimension(nW, nH);
        }
    }

    public blAdMobContainerView(Context oCtx, AttributeSet oAttrs, int defStyle) {
        super(oCtx, oAttrs, defStyle);
    }
}
