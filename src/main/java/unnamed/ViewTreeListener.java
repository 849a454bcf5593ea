/*
 * Turns layout changes, scroll changes and nested-scroll dispatches around a view into checks,
 * each launched as a coroutine on AppDispatchers.workDispatcher in a scope built lazily on first
 * use. unbind undoes the setup once. It cancels the job held in listenerRef, leaves the
 * coordinator layout's tracked views, and removes the listeners from the view tree.
 */
package unnamed;

import kotlin.Lazy;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class ViewTreeListener implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, TrackedItem {
    public ViewTreeObserver observer;
    public boolean dirty;
    public boolean fromCoordinatorLayout;
    public blCoordinatorLayout coordinatorLayout;
    public boolean released;
    public boolean listening;
    public final View view;
    public final ResultCallback2 callback;
    public final Lazy delayedRunner;
    public final AtomicSlot listenerRef;
    public final Rect visibleRect;

    public ViewTreeListener(View view, ResultCallback2 callback) {
        this.view = view;
        this.callback = callback;
        // The scope is created only on the first scheduleDelayedCheck, through SynchronizedLazy.
        DispatchingTask scopeFactory = new DispatchingTask(12, this);
        delayedRunner = new SynchronizedLazy(scopeFactory);
        listenerRef = new AtomicSlot(19);
        visibleRect = new Rect();
    }

    @Override
    public final void onGlobalLayout() {
        // Layout and scroll callbacks both request check type 1, while dispatch passes its event
        // through as the type.
        scheduleDelayedCheck(1);
    }

    @Override
    public final void onScrollChanged() {
        scheduleDelayedCheck(1);
    }

    /**
     * A nested scroll of the coordinator layout that holds the view.
     */
    @Override
    public final void dispatch(int event) {
        scheduleDelayedCheck(event);
    }

    public final void scheduleDelayedCheck(int checkType) {
        CoroutineLauncher.launch((CoroutineScope) delayedRunner.getValue(), AppDispatchers.workDispatcher, 0, new SuspendBlock(checkType, 5, null, this), 2);
    }

    // Stops listening: cancels the pending check and detaches from the view tree.
    public final void unbind() {
        // Runs once, and only after listening was set; later calls return at once.
        if (released || !listening) {
            return;
        }
        released = true;
        ValueProvider2 pending = (ValueProvider2) ((AtomicReference) listenerRef.ref).get();
        if (pending != null) {
            ((Job) pending).cancel(null);
        }
        if (fromCoordinatorLayout) {
            blCoordinatorLayout layout = coordinatorLayout;
            if (layout != null) {
                layout.trackedViews.remove(this);
            }
        }
        ViewTreeObserver vto = observer;
        if (vto != null) {
            View view = this.view;
            ViewBinder.removeLayoutListener(view, vto, this);
            if (!fromCoordinatorLayout) {
                // Removing a listener from a dead ViewTreeObserver throws IllegalStateException,
                // so the view's current observer is used instead. The scroll listener is removed
                // only when the view is not tracked through a coordinator layout.
                if (!vto.isAlive()) {
                    vto = view.getViewTreeObserver();
                }
                if (vto != null && vto.isAlive()) {
                    vto.removeOnScrollChangedListener(this);
                }
            }
        }
        observer = null;
    }
}
