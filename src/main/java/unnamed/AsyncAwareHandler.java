/*
 * Handler that routes each message's callback by its type and can mark outgoing messages
 * asynchronous. ArgumentRunnable callbacks receive the message's obj. PermissionResultTask
 * callbacks are either launched as a coroutine or delivered directly. Any other Runnable simply
 * runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AsyncAwareHandler extends Handler {
    public final boolean useAsync;

    public AsyncAwareHandler(Looper looper, boolean z) {
        super(looper);
        useAsync = z;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        Runnable callback = msg.getCallback();
        // Because super.dispatchMessage is never called, a message without a callback reaches no
        // handleMessage and is ignored.
        if (callback != null) {
            if (callback instanceof ArgumentRunnable) {
                ((ArgumentRunnable) callback).runWith(msg.obj);
            } else if (callback instanceof PermissionResultTask) {
                PermissionResultTask task = (PermissionResultTask) callback;
                if (task instanceof BaseResult) {
                    // BaseResult tasks are handed to a coroutine on the default dispatcher context
                    // instead of being delivered on this handler's thread.
                    CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.defaultContext, 0, new CoroutineTask((BaseResult) task, null, 13), 2);
                } else {
                    task.deliver();
                }
            } else {
                callback.run();
            }
        }
    }

    @Override
    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // In Android, asynchronous messages are not held back by synchronization barriers in the
        // looper's queue.
        if (useAsync) {
            msg.setAsynchronous(true);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

}
