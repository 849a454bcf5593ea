package unnamed;

import java.io.File;

import kotlin.coroutines.Continuation;

/**
 * Writes a CollectFlow's JSON text to its file, under the file holder's lock. It writes the marked
 * copy, which the flow's loader (TaskRunner3 kind 5) reads as the newest one.
 */
public final class LockedLoadCoroutine implements SuspendInvoker {
    public final String content;
    public final CollectFlow flow;

    public LockedLoadCoroutine(String content, CollectFlow flow, Continuation completion) {
        this.content = content;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        MultiTaskHolder holder = flow.sink;
        synchronized (holder) {
            File marked = MultiTaskHolder.addMarker((File) holder.target);
            if (!AppStorageUtils.writeStringToFile(marked, content)) {
                AppLogger.logError("jpref write: " + marked.getAbsolutePath(), null);
            }
        }
        return UnitValue.INSTANCE;
    }
}
