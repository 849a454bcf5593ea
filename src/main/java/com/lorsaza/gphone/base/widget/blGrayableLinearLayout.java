package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose content is drawn half transparent while it is disabled, so that a grayed row
 * still shows what it holds.
 */
public class blGrayableLinearLayout extends LinearLayout {
    public blGrayableLinearLayout(Context context) {
        super(context);
    }

    public blGrayableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
