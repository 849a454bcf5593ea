/*
 * Completion handler for one child in an await-all group. A failure resumes the shared
 * continuation with that exception. A normal completion counts down the parent's pending counter,
 * and the call that brings it to zero resumes the continuation with every task's value in task
 * order. The disposer field is read and written through Unsafe at a field offset that the static
 * block computes once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DisposableHandle;

public final class ChildCompletionJob extends AbstractJobHandle {
    public final AwaitAllState joiner;
    public final CancellableContinuationImpl continuation;
    private volatile Object _disposer$volatile;
    public DoneCallback childHandle;
    public static final AtomicReferenceFieldUpdater disposerUpdater;
    public static final long disposerOffset;

    public final DisposableHandle getDisposer() {
        return (DisposableHandle) UnsafeAccess.UNSAFE.getObjectVolatile(this, disposerOffset);
    }

    public final void setDisposer(DisposableHandle handle) {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, disposerOffset, handle);
    }

    static {
        AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(ChildCompletionJob.class, Object.class, "_disposer$volatile");
        disposerUpdater = updater;
        try {
            long ptr = UnsafeAccess.UNSAFE.objectFieldOffset(ChildCompletionJob.class.getDeclaredField("_disposer$volatile"));
            disposerOffset = ptr;
        } catch (Throwable e) {
            // Any reflection or Unsafe failure is rethrown unchanged. The throw in front of
            // rethrow makes Java treat the block as ending abruptly, so the final disposerOffset
            // is definitely assigned.
            throw rethrow(e);
        }
    }

    public ChildCompletionJob(AwaitAllState parent, CancellableContinuationImpl continuation) {
        this.joiner = parent;
        this.continuation = continuation;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable ex) {
        CancellableContinuationImpl cont = this.continuation;
        if (null != ex) {
            // A non-null token means this call won the resume. Null means the continuation was
            // already resumed or cancelled, so nothing more is done, not even disposal.
            Object tk = cont.tryResume(new CompletedExceptionally(ex, false), null);
            if (null != tk) {
                cont.completeResume(tk);
                DisposableHandle d = getDisposer();
                if (null != d) {
                    d.dispose();
                }
            }
            return;
        }
        AtomicIntegerFieldUpdater counter = AwaitAllState.notCompletedCountUpdater;
        AwaitAllState parent = this.joiner;
        // decrementAndGet is atomic, so only the caller that sees zero builds the list. For
        // example, with the counter at 3, the third normal completion gets 0 and resumes; the
        // first two just return.
        if (counter.decrementAndGet(parent) == 0) {
            ValueProvider2[] children = parent.tasks;
            ArrayList<Object> results = new ArrayList<>(children.length);
            int numChildren = children.length;
            for (int i = 0; i < numChildren; i++) {
                results.add(children[i].value());
            }
            cont.resumeWith(results);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
