/*
 * Filters uncaught exceptions: a crash is forwarded to the handler that was default when this
 * filter was built only if it happens on the main thread and its stack shows activity or frame
 * handling. Other crashes, and any failure while filtering, are silently dropped.
 */
package unnamed;

import android.os.Looper;

public final class UiExceptionFilter implements Thread.UncaughtExceptionHandler {
    public static volatile boolean enabled;
    /**
     * Captured when the filter is constructed, before it is installed, so forwarding reaches the
     * earlier handler; null leaves nothing to forward to.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Walks frames from innermost outward. An ActivityThread method containing "Activity", or
     * handleNewIntent, gives true; handleMessage or main gives false; other ActivityThread methods
     * keep scanning. Choreographer.doFrame gives true. For example, a trace passing
     * performLaunchActivity before handleMessage returns true.
     */
    public static boolean isActivityCrash(Throwable tr) {
        for (StackTraceElement element : tr.getStackTrace()) {
            String className;
            if (element != null && (className = element.getClassName()) != null) {
                if (className.startsWith("android.app.ActivityThread")) {
                    String methodName = element.getMethodName();
                    if (methodName != null) {
                        if (methodName.contains("Activity") || methodName.equals("handleNewIntent")) {
                            return true;
                        }
                        if (methodName.equals("handleMessage") || methodName.equals("main")) {
                            return false;
                        }
                    }
                } else if (className.equals("android.view.Choreographer")) {
                    String methodName = element.getMethodName();
                    if (methodName != null && methodName.equals("doFrame")) {
                        return true;
                    }
                }
            }
        }
        // No deciding frame, as with an empty trace, counts as not an activity crash.
        return false;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        try {
            // only main-thread crashes from activity or frame handling reach the default handler
            if (Looper.getMainLooper().getThread() == thread) {
                if (isActivityCrash(e)) {
                    synchronized (UiExceptionFilter.class) {
                        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
                        if (uncaughtExceptionHandler == null) {
                            return;
                        }
                        uncaughtExceptionHandler.uncaughtException(thread, e);
                        return;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
