package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The callback that AppCrashHandler puts on ActivityThread's main handler. It runs each message on
 * that handler itself; when an activity's launch, resume, pause or stop throws, AppCrashHandler's
 * frameTimer finishes that activity and the error goes to AppCrashHandler.reportFatal, which keeps
 * the main looper running.
 */
public final class MainHandlerCallback implements Handler.Callback {
    // Message codes of ActivityThread.H.
    private static final int LAUNCH_ACTIVITY = 100;
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int RESUME_ACTIVITY = 107;
    private static final int EXECUTE_TRANSACTION = 159;

    public final Handler handler;

    public MainHandlerCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            handler.handleMessage(msg);
        } catch (Throwable throwable) {
            MessageListener listener = AppCrashHandler.frameTimer;
            switch (msg.what) {
                case LAUNCH_ACTIVITY:
                    listener.onMessageSkip(msg);
                    break;
                case RESUME_ACTIVITY:
                case EXECUTE_TRANSACTION:
                    listener.onMessageError(msg);
                    break;
                case PAUSE_ACTIVITY:
                case PAUSE_ACTIVITY_FINISHING:
                    listener.onMessageDone(msg);
                    break;
                case STOP_ACTIVITY_SHOW:
                case STOP_ACTIVITY_HIDE:
                    listener.onMessageRetry(msg);
                    break;
                default:
                    break;
            }
            AppCrashHandler.reportFatal(throwable);
        }
        return true;
    }
}
