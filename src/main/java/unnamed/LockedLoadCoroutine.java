package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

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
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(marked), StandardCharsets.UTF_8)) {
                writer.write(content);
            } catch (IOException e) {
                AppLogger.logError("jpref write: " + marked.getAbsolutePath(), e);
            }
        }
        return UnitValue.INSTANCE;
    }
}
