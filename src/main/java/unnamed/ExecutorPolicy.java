/*
 * Resolves one reflective Method when the class loads and publishes it in a static final field.
 * Callers must check the field for null before invoking it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, looked up once; null where it is missing.
 */
public final class ExecutorPolicy {
    public static final Method removeOnCancelMethod;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable e) {
            method = null;
        }
        removeOnCancelMethod = method;
    }

    private ExecutorPolicy() {
    }
}
