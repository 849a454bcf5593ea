/*
 * Coroutine body that walks every element of the shared ScatterSetHolder.scatterSet. For each
 * element whose activity is non-null and at least STARTED, it calls refresh on that element's
 * helper. invoke builds a fresh instance through create, runs invokeSuspend at once with
 * UnitValue.INSTANCE, and returns that value.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.collection.ScatterSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class StartedLifecycleNotifier
extends AbstractLambda
implements SuspendInvoker {
    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        return new StartedLifecycleNotifier(2, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        StartedLifecycleNotifier notifier = (StartedLifecycleNotifier) this.create((CoroutineScope) object, (Continuation) object2);
        UnitValue unit = UnitValue.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.unwrapFailure(object);
        ScatterSet scatterSet = ScatterSetHolder.scatterSet;
        Object[] elements = scatterSet.elements;
        long[] metadata = scatterSet.metadata;
        // One metadata long covers eight slots. With five longs, lastIndex is 3; with fewer than
        // two longs, nothing is visited.
        int lastIndex = metadata.length - 2;
        // Visits every occupied slot and refreshes the helpers whose activity is at least started
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Count is 8 for groups before lastIndex and 7 for the last group, after which
                    // the loop stops; for lastIndex 3 the scan covers 8, 8, 8 and then 7 slots.
                    int count = 8 - (~(group - lastIndex) >>> 31);
                    for (int i = 0; i < count; ++i) {
                        // A low byte under 128 marks an occupied slot whose element is at group *
                        // 8 + i. Shifting the long by 8 brings the next slot's byte into place.
                        if ((0xffL & slots) < 128L) {
                            ActivityComponents activityComponents = (ActivityComponents) elements[(group << 3) + i];
                            ComponentActivity componentActivity = (FragmentActivity) activityComponents.helper.node.ref.get();
                            // A null activity from ref.get() skips that element.
                            if (componentActivity != null
                                    && ((LifecycleRegistry) componentActivity.getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                activityComponents.helper.refresh();
                            }
                        }
                        slots >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastIndex) {
                    break;
                }
                ++group;
            }
        }
        return UnitValue.INSTANCE;
    }

    public StartedLifecycleNotifier(int n, Continuation continuation2) {
        super(n, continuation2);
    }
}
