/*
 * A SwipeRefreshLayout whose touch handling catches any exception thrown by the base class.
 */
package com.lorsaza.gphone.app2sd.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MySwipeRefreshLayout extends SwipeRefreshLayout {
	public MySwipeRefreshLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MySwipeRefreshLayout(final Context context) {
		super(context);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			// A failed event is reported as not consumed instead of crashing.
			return false;
		}
	}
}
