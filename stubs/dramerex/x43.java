/*
 * Stand-in for dramerex.x43, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ThreadTimeLocal;

/** Tracing: each thread's record, each thread's report and the spans of signals and renders. */
public class x43 {
    /** Each thread's record (w43), by thread; ThreadTimeLocal fills it. */
    public static final WeakHashMap a = new WeakHashMap();
    private static final ThreadTimeLocal RECORDS = new ThreadTimeLocal();
    private static final ThreadLocal<k43> REPORTS = ThreadLocal.withInitial(k43::new);

    /** This thread's record. */
    public static w43 b() {
        return (w43) RECORDS.get();
    }

    /** This thread's report. */
    public static k43 a() {
        return REPORTS.get();
    }

    /** Starts a span; a root span starts a new trace. */
    public static Span a(jr0 name, Object attributes, boolean root) {
        return new Span(name, root);
    }

    public static final class Span implements Closeable {
        public final List<Throwable> exceptions = new ArrayList<>();

        Span(jr0 name, boolean root) {
        }

        /** Records an exception that passed through the span. */
        public void b(Throwable e) {
            exceptions.add(e);
        }

        public void a(Throwable e) {
        }

        @Override
        public void close() {
        }
    }
}
