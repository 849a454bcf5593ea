/*
 * Coroutine body, built as a two-argument suspend lambda, that calls dispatch(1) on each view
 * tracked by a blCoordinatorLayout while its scope stays active. create makes a new instance with
 * the same captured layout, view and numbers and stores the scope in it; invoke calls create and
 * then runs that copy's invokeSuspend once with Unit, so every call works on its own instance.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class CoordinatorOffsetDispatcher extends AbstractLambda implements SuspendInvoker {

    public final View view;
    public final blCoordinatorLayout layout;
    public final int top;
    public final int bottom;
    public final int[] left;
    public final int right;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope to test whether the coroutine
     * is still active.
     */
    public Object scope;

    public CoordinatorOffsetDispatcher(blCoordinatorLayout blCoordinatorLayout, View view, int i, int i2, int[] iArr, int i3, Continuation continuation) {
        super(2, continuation);
        this.layout = blCoordinatorLayout;
        this.view = view;
        this.top = i;
        this.bottom = i2;
        this.left = iArr;
        this.right = i3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        blCoordinatorLayout blCoordinatorLayout = this.layout;
        View view = this.view;
        int i = this.top;
        int i2 = this.bottom;
        int[] iArr = this.left;
        int i3 = this.right;
        CoordinatorOffsetDispatcher coordinatorOffsetDispatcher = new CoordinatorOffsetDispatcher(blCoordinatorLayout, view, i, i2, iArr, i3, continuation);
        coordinatorOffsetDispatcher.scope = obj;
        return coordinatorOffsetDispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoordinatorOffsetDispatcher coordinatorOffsetDispatcher = (CoordinatorOffsetDispatcher) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        coordinatorOffsetDispatcher.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultUtils.unwrapFailure(obj);
        for (TrackedItem item : (List<TrackedItem>) Chunker.toList(this.layout.trackedViews)) {
            // The scope is checked before each item, so cancellation stops the loop between views;
            // items already dispatched stay dispatched.
            if (!AppLogger.isActive(coroutineScope)) {
                break;
            }
            item.dispatch(1);
        }
        return UnitValue.INSTANCE;
    }
}
