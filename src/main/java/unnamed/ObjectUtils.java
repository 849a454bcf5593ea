package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.os.UserManagerCompat;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Base of the small tasks that are posted to the app's executors: run() does the task's work in
 * execute() and then calls onStop(). The static members are shared helpers: equality, string
 * joining, preference editors and the coroutine thread-context bookkeeping.
 */
public abstract class ObjectUtils implements Runnable {
    /** Handler that the filtering crash handler passes unknown crashes on to. */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /** Returned by updateContext when the context holds no thread-context element. */
    public static final Object NO_ELEMENTS = new Object();

    public ObjectUtils() {
    }

    @Override
    public void run() {
        try {
            execute();
        } finally {
            onStop();
        }
    }

    public void execute() {
    }

    public void onStop() {
    }

    /** Runs before the task is handed to its dispatcher. */
    public void prepare() {
    }

    public void update() {
        run();
    }

    /** Ad loaders are made on the main thread only. */
    public static void verify() {
        ThreadChecks.verify();
    }

    /** Ad loaders are made on the main thread only. */
    public static void ensureReady() {
        ThreadChecks.verify();
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsString(String first, String second) {
        return Objects.equals(first, second);
    }

    public static boolean isSameAs(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isSameType(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compare(long first, long second) {
        return Long.compare(first, second);
    }

    /** Gives prefix followed by value, e.g. concat(" too small.", "timeout") is "timeout too small.". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String prependMessage(Object value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void applyEdit(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void applyChanges(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void saveEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }

    public static boolean commitEditor(SharedPreferences.Editor editor) {
        return editor.commit();
    }

    /** A crash that the filter knows as harmless: it is logged, not passed to the system. */
    public static void reportCrash(BaseApplication app, Thread thread, Throwable throwable) {
        if (app != null) {
            BaseApplication.logCrash(thread, throwable, false);
        }
    }

    /** Drops the stack frames above the first frame of className, as Kotlin's intrinsics do. */
    public static Throwable reportCast(Throwable throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        java.util.List<StackTraceElement> kept = java.util.Arrays.asList(stack).subList(last + 1, stack.length);
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }

    /** Last resort for a coroutine exception that no handler took: the thread's own handler. */
    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /** The user's credential-protected storage, and so the app's databases and settings, is open. */
    public static boolean isEnabled(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }

    public static boolean needsUpdate(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }

    /**
     * The setup window's step of reading all installed packages is done once the user agreed to
     * it, there or on the start sequence's dialog; agreeing is all that step asks.
     */
    public static boolean canQueryAllPackages(Context context) {
        return isRestricted(context);
    }

    /**
     * The user agreed, on the start sequence's dialog or in the setup window, that the app reads
     * the list of all installed packages.
     */
    public static boolean isRestricted(Context context) {
        return DefaultPool.pool.getOrCreateEntry("allow_query_all_pkgs_perm").getBoolean("agree", false);
    }

    public static boolean isActivityGone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static Object updateContext(CoroutineContext context, Object countOrElement) {
        if (countOrElement == null) {
            countOrElement = context.fold(0, new ThreadElementCounter());
        }
        if (countOrElement instanceof Integer) {
            if ((Integer) countOrElement == 0) {
                return NO_ELEMENTS;
            }
            return context.fold(new ThreadState(context, (Integer) countOrElement), new ThreadStateUpdater());
        }
        return ((ThreadContextProvider) countOrElement).updateThreadContext(context);
    }

    public static void restoreContext(CoroutineContext context, Object oldState) {
        if (oldState == NO_ELEMENTS) {
            return;
        }
        if (oldState instanceof ThreadState) {
            ((ThreadState) oldState).restore(context);
            return;
        }
        ThreadContextProvider element = (ThreadContextProvider) context.fold(null, new ThreadElementFinder());
        element.restoreThreadContext(context, oldState);
    }

    /** Folds a context into the number of its thread-context elements, or the element if it is the only one. */
    static final class ThreadElementCounter implements Function2 {
        @Override
        public Object invoke(Object countOrElement, Object element) {
            if (!(element instanceof ThreadContextProvider)) {
                return countOrElement;
            }
            int count = countOrElement instanceof Integer ? (Integer) countOrElement : 1;
            return count == 0 ? element : count + 1;
        }
    }

    static final class ThreadElementFinder implements Function2 {
        @Override
        public Object invoke(Object found, Object element) {
            if (found != null) {
                return found;
            }
            return element instanceof ThreadContextProvider ? element : null;
        }
    }

    static final class ThreadStateUpdater implements Function2 {
        @Override
        public Object invoke(Object state, Object element) {
            if (element instanceof ThreadContextProvider) {
                ThreadContextProvider provider = (ThreadContextProvider) element;
                ((ThreadState) state).append(provider, provider.updateThreadContext(((ThreadState) state).context));
            }
            return state;
        }
    }

    /** The old values of several thread-context elements, restored in reverse order. */
    static final class ThreadState {
        final CoroutineContext context;
        private final Object[] values;
        private final ThreadContextProvider[] elements;
        private int index;

        ThreadState(CoroutineContext context, int count) {
            this.context = context;
            this.values = new Object[count];
            this.elements = new ThreadContextProvider[count];
        }

        void append(ThreadContextProvider element, Object value) {
            values[index] = value;
            elements[index++] = element;
        }

        void restore(CoroutineContext context) {
            for (int i = elements.length - 1; i >= 0; i--) {
                elements[i].restoreThreadContext(context, values[i]);
            }
        }
    }
}
