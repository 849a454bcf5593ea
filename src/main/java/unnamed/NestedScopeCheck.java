/*
 * A completable coroutine job that, when constructed, records whether any ancestor job reports
 * that it handles exceptions. That flag then becomes its own answer to getHandlesException, so the
 * flag spreads down through nested jobs. complete finishes the job normally with Unit, and
 * completeExceptionally wraps the throwable in CompletedExceptionally; each returns
 * makeCompleting's result. getOnCancelComplete returns true, so a cancellation completes the job.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public class NestedScopeCheck extends JobSupport implements CompletableJob {
    public final boolean hasNestedScope;

    public final boolean complete() {
        return makeCompleting$kotlinx_coroutines_core(UnitValue.INSTANCE);
    }

    public final boolean completeExceptionally(Throwable exception) {
        return makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(exception, false));
    }

    @Override
    public final boolean getHandlesException$kotlinx_coroutines_core() {
        return this.hasNestedScope;
    }

    @Override
    public final boolean getOnCancelComplete$kotlinx_coroutines_core() {
        return true;
    }

    public NestedScopeCheck(Job parent) {
        // true makes the job start out active.
        super(true);
        // initParentJob must run before the parent handle is read, because it is the call that
        // sets that handle.
        initParentJob(parent);
        ChildHandle handle = getParentHandle$kotlinx_coroutines_core();
        // If there is no parent, or the handle is not a JobNode, the walk is skipped and the flag
        // stays false.
        JobNode nextNode = handle instanceof JobNode ? (JobNode)handle : null;
        boolean isInsideAnotherScope = false;
        // Walk up the chain of parent jobs until one reports the flag
        if (nextNode != null) {
            JobSupport q = nextNode.job;
            if (q == null) q = null;
            if (q != null) {
                // Climbs one ancestor per pass. If the parent does not handle exceptions but the
                // grandparent does, the loop stops at the grandparent with true. Reaching the root
                // ends it with false.
                do {
                    if (q.getHandlesException$kotlinx_coroutines_core()) {
                        isInsideAnotherScope = true;
                        break;
                    }
                    ChildHandle nextHandle = q.getParentHandle$kotlinx_coroutines_core();
                    nextNode = nextHandle instanceof JobNode ? (JobNode)nextHandle : null;
                    if (nextNode == null) break;
                    q = nextNode.job;
                    if (q == null) q = null;
                } while (q != null);
            }
        }
        this.hasNestedScope = isInsideAnotherScope;
    }
}
