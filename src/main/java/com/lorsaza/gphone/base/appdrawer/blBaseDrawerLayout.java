package com.lorsaza.gphone.base.appdrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import unnamed.ActivityProvider;

/**
 * A DrawerLayout whose touch handling follows setEnabled and whose drawing and touch calls catch
 * any Throwable. While disabled it neither intercepts nor consumes touches, so events pass to
 * other views. Drawing failures go to ActivityProvider's uncaught-exception handler, while touch
 * failures are dropped.
 */
public class blBaseDrawerLayout extends DrawerLayout {
    public boolean touchEnabled;

    public blBaseDrawerLayout(Context context) {
        // Both shorter constructors pass the same default style attribute to the three-argument
        // constructor.
        this(context, null, 2130969086);
    }

    public blBaseDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969086);
    }

    public blBaseDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this call touchEnabled would keep its default of false and the drawer would
        // ignore all touches.
        setEnabled(true);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Throwable ex) {
            ActivityProvider.getInstance().onUncaughtException(Thread.currentThread(), ex);
        }

        // Reached only after a drawing failure, and reports that no invalidate was issued for this
        // child.
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Throwable ex) {
                // A failure inside the drawer's own interception is treated as not intercepting,
                // so the child still gets the event.
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            try {
                // The result from super is ignored: while enabled, any event handled without an
                // exception is claimed, so later events of the same gesture keep arriving here.
                super.onTouchEvent(ev);
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        touchEnabled = enabled;
        super.setEnabled(enabled);
    }
}
