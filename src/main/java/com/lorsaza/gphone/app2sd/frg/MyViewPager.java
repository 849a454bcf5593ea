/*
 * ViewPager whose paging can be switched off through swipeEnabled: when it is false, both touch
 * hooks return false, and an IllegalArgumentException from the pager's own intercept counts as no
 * intercept.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
	public boolean swipeEnabled = true;

	public MyViewPager(Context context) {
		this(context, null);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				// treat as not intercepted
			}
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			return super.onTouchEvent(ev);
		}
		return false;
	}
}
