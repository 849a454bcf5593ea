/*
 * A CoordinatorLayout that logs an IllegalArgumentException from layout instead of letting it
 * propagate. After each nested pre-scroll it launches a CoordinatorOffsetDispatcher coroutine with
 * the scroll arguments. The coroutine scope comes from a SynchronizedLazy around a DispatchingTask
 * bound to this view.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import unnamed.ActivityProvider;
import unnamed.AppDispatchers;
import unnamed.BaseApplication;
import unnamed.CoordinatorOffsetDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.DispatchingTask;
import unnamed.SynchronizedLazy;
import kotlinx.coroutines.CoroutineScope;

public final class blCoordinatorLayout extends CoordinatorLayout {
    public static final int DEFAULT_FLAG = 0;

    /**
     * The scope is read through scope.getValue(), and only onNestedPreScroll reads it.
     */
    public final SynchronizedLazy scope = new SynchronizedLazy(new DispatchingTask(11, this));
    public final ArrayList<View> trackedViews = new ArrayList<>();

    public blCoordinatorLayout(Context context) {
        super(context);
    }

    public blCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public blCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CoroutineScope getM_cscope() {
        return (CoroutineScope) scope.getValue();
    }

    @Override
    public final void onDetachedFromWindow() {
        // trackedViews is emptied before super detaches, so the list holds no views once the
        // layout is off-window.
        trackedViews.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException e) {
            // layout errors are logged instead of crashing
            final BaseApplication app = BaseApplication.instance;
            // The exception text and the exception go to ActivityProvider.logError; the layout
            // pass then ends without rethrowing.
            ActivityProvider.logError(e.toString(), e);
        }
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // super runs first, so consumed already holds the parent's consumption when it is handed
        // to the dispatcher along with the target, the deltas and the type.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        CoroutineLauncher.launch(getM_cscope(),
                AppDispatchers.mainImmediateContext,
                DEFAULT_FLAG,
                new CoordinatorOffsetDispatcher(this, target, dx, dy, consumed, type, null),
                2);
    }
}
