/*
 * Tab strip built on the viewpager-extensions base class that can be locked. With tabsEnabled
 * false, both touch hooks return false, so the strip neither intercepts nor handles touches.
 * setTabsEnabled also enables or disables each tab child and swaps the indicator between the
 * active and normal colors. Both constructors go through init, which starts the strip enabled.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.color.MaterialColors;

import unnamed.AdsUtil;
import unnamed.ThemeAttributes;

public final class MyPagerSlidingTabStrip extends com.astuetz.viewpager.extensions.awo {
	public int activeIndicatorColor, normalIndicatorColor;
	public boolean tabsEnabled;

	public MyPagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		if (tabsEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (tabsEnabled) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	}

	/**
	 * Runs from the constructor, so both colors are ready before setTabsEnabled picks between
	 * them; the first indicator color is the active one, matching tabsEnabled = true.
	 */
	public final void init() {
        tabsEnabled = true;
        final Context context = getContext();
        activeIndicatorColor = AdsUtil.getDefaultColor(context);
        normalIndicatorColor = context.getColor(2131101500);
        setIndicatorColor(activeIndicatorColor);
		int[] attrValueHolder = ThemeAttributes.attrValueHolder;
		譸 = MaterialColors.getColorStateListOrNull(context, 2130969270);
		籩();
		贕 = ResourcesCompat.getColor(context.getResources(), 2131100019, context.getTheme());
		籩();
    }

	public final void setTabsEnabled(boolean enabled) {
		// A repeated call with the same value returns here and leaves the children and the
		// indicator untouched.
		if (tabsEnabled == enabled) {
			return;
		}
		tabsEnabled = enabled;
		setEnabled(enabled);
		final ViewGroup tabs = 欙;
		final int count = tabs.getChildCount();
		for (int i = 0; i < count; i++) {
			final View view = tabs.getChildAt(i);
			if (view == null) {
				continue;
			}
			view.setEnabled(enabled);
		}
		if (enabled) {
			setIndicatorColor(activeIndicatorColor);
		} else {
			setIndicatorColor(normalIndicatorColor);
		}
	}
}
