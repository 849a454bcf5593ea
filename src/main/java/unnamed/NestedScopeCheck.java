package unnamed;

/**
 * Job that completes with Unit and records whether any ancestor job already reports the
 * nested-scope flag.
 */
public class NestedScopeCheck extends Job2 implements CompletableJobApi {
    public final boolean hasNestedScope;

    public final boolean complete() {
        return makeCompleting(UnitValue.INSTANCE);
    }

    @Override
    public final boolean hasNestedScopeFlag() {
        return this.hasNestedScope;
    }

    @Override
    public final boolean onCancelComplete() {
        return true;
    }

    public NestedScopeCheck(TaskHandle parent) {
        super(true);
        // Must run before getParentHandle, which reads the handle this call sets up.
        initParentJob(parent);
        JobLike handle = getParentHandle();
        JobNode nextNode = handle instanceof JobChildHandle ? (JobChildHandle)handle : null;
        boolean isInsideAnotherScope = false;
        // Walk up the chain of parent jobs until one reports the flag
        if (nextNode != null) {
            Job2 q = nextNode.job;
            if (q == null) q = null;
            if (q != null) {
                do {
                    if (q.hasNestedScopeFlag()) {
                        isInsideAnotherScope = true;
                        break;
                    }
                    JobLike nextHandle = q.getParentHandle();
                    nextNode = nextHandle instanceof JobChildHandle ? (JobChildHandle)nextHandle : null;
                    if (nextNode == null) break;
                    q = nextNode.job;
                    if (q == null) q = null;
                } while (q != null);
            }
        }
        // Stays false when there is no parent handle, when a handle is not a JobChildHandle, or
        // when no ancestor reports the flag.
        this.hasNestedScope = isInsideAnotherScope;
    }
}
