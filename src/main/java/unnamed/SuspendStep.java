/*
 * Resumption state for JobTracker.waitForJobs: invokeSuspend stores the value it is resumed with,
 * sets the top bit of resultIndex, and calls waitForJobs again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStep extends ContinuationBase {
        public Object result;
        public long savedLong;
        public CollectFlow coroutineState;
        public boolean flag;
        public int resultIndex;
        public long scratchLong;

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            this.resultIndex |= 0x80000000;
            return JobTracker.waitForJobs(null, this);
        }

        public SuspendStep(Continuation continuation) {
            super(continuation);
        }
    }
