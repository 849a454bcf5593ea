/*
 * A vertical LinearLayoutManager that stops layout and vertical scrolling from crashing the app.
 * IndexOutOfBoundsException and NullPointerException thrown by the base class are passed to the
 * app's crash handler instead of propagating, and any other exception still propagates.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppLogger;

public class blLinearLayoutManager extends LinearLayoutManager {

    // A vertical list: the argument is not read, as LinearLayoutManager never reads its context.
    public blLinearLayoutManager(int orientation) {
        super(null, VERTICAL, false);
    }

    public blLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            AppLogger logFacade = AppLogger.INSTANCE;
            // The crash handler is called directly with the current thread, so the failure is
            // reported while the layout pass returns normally.
            AppLogger.getCrashHandler().handleUncaughtException(Thread.currentThread(), e);
        } catch (NullPointerException e) {
            AppLogger logFacade = AppLogger.INSTANCE;
            AppLogger.getCrashHandler().handleUncaughtException(Thread.currentThread(), e);
        }
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            AppLogger logFacade = AppLogger.INSTANCE;
            AppLogger.getCrashHandler().handleUncaughtException(Thread.currentThread(), e);
        } catch (NullPointerException e) {
            AppLogger logFacade = AppLogger.INSTANCE;
            AppLogger.getCrashHandler().handleUncaughtException(Thread.currentThread(), e);
        }
        // Reached only after a caught exception. Returning 0 tells RecyclerView that no distance
        // was scrolled, so this scroll step is dropped rather than applied.
        return 0;
    }
}
