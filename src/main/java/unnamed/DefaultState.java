/*
 * A coroutine Job with no parent that is active from construction; complete passes its value to
 * makeCompleting and returns that method's boolean.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class DefaultState extends JobSupport implements Job {
        public DefaultState() {
            super(true);
            initParentJob(null);
        }

        public final boolean complete(Object value) {
            return makeCompleting$kotlinx_coroutines_core(value);
        }
    }
