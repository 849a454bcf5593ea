/*
 * Base for coroutine job completion nodes that also act as a DoneCallback and a StateHolder: it
 * reports itself ready with no node list, forwards every invoke(cause) to the subclass's
 * onCancelled, and lets the subclass's isCompleted decide getOnCancelling.
 */
package unnamed;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.NodeList;

public abstract class AbstractJobHandle extends JobNode implements DoneCallback, StateHolder {

    @Override // unnamed.StateHolder
    public final boolean isReady() {
        return true;
    }

    @Override // unnamed.StateHolder
    public final NodeList getState() {
        return null;
    }

    @Override // unnamed.DoneCallback
    public final void onDone() {
        JobSupport job2 = this.job;
        if (job2 == null) {
            job2 = null;
        }
        job2.removeNode$kotlinx_coroutines_core(this);
    }

    @Override
    public final void invoke(Throwable cause) {
        onCancelled(cause);
    }

    @Override
    public final boolean getOnCancelling() {
        return isCompleted();
    }

    public abstract boolean isCompleted();

    public abstract void onCancelled(Throwable cause);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('@');
        sb.append(AppUtils.hexAddress(this));
        sb.append("[job@");
        JobSupport job2 = this.job;
        if (job2 == null) {
            job2 = null;
        }
        sb.append(AppUtils.hexAddress(job2));
        sb.append(']');
        return sb.toString();
    }
}
