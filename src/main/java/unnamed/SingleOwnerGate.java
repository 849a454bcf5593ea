/*
 * Gate with one slot. accepts claims the slot by storing a non-null marker when it is empty and
 * refuses while it is held. getRanges frees the slot and returns an empty continuation array, so a
 * request must reach getRanges before another is accepted.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

/**
 * Accepts only one request at a time, until the slot is released again.
 */
public final class SingleOwnerGate extends RangeSelector2 {
    
    public final AtomicReference owner = new AtomicReference(null);
    
    @Override
    public final boolean accepts(ObjectPool request) {
        AtomicReference owner = this.owner;
        if (owner.get() != null) {
            return false;
        }
        // STATE_NONE only serves as a non-null marker; any non-null value makes later accepts
        // calls return false.
        owner.set(MiscUtils.STATE_NONE);
        return true;
    }
    
    @Override
    public final Continuation[] getRanges(ObjectPool pool) {
        this.owner.set(null);
        // Releasing the slot resumes no waiters, so the shared empty array is returned.
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }
    
}
