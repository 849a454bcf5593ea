/*
 * Passes accessibility events from a Handler looper to AutoAccessSrvc. Each message with code 100
 * to 103 and a non-null event is handed to the service, which reads it from its event field while
 * handleEvent runs. All processing holds the HandlerThread's monitor, and any Throwable is logged
 * rather than leaving the looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.accessibility.AccessibilityEvent;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;

public final class AccessEventHandler extends Handler {
    public final AutoAccessSrvc service;
    public final HandlerThread thread;

    public AccessEventHandler(AutoAccessSrvc autoAccessSrvc, Looper looper, HandlerThread handlerThread) {
        super(looper);
        this.service = autoAccessSrvc;
        this.thread = handlerThread;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Locks on the HandlerThread object, so other code that synchronizes on the same object
        // never overlaps an event being handled.
        synchronized (thread) {
            int what = message.what;
            // Only messages 100..103 carry an accessibility event to process
            if (what == 100 || what == 101 || what == 102 || what == 103) {
                AccessibilityEvent event = (AccessibilityEvent) message.obj;
                if (event != null) {
                    try {
                        AutoAccessSrvc autoAccessSrvc = service;
                        // The event is set on the service before handleEvent and cleared after it.
                        // handleEvent is skipped when isEnabled is false, but the field is still
                        // reset.
                        autoAccessSrvc.event = event;
                        if (AutoAccessSrvc.isEnabled(autoAccessSrvc)) {
                            AutoAccessSrvc.handleEvent(service, message.what);
                        }
                        service.event = null;
                        // Recycling runs only below API 30; any exception from recycle is
                        // swallowed.
                        if (Build.VERSION.SDK_INT < 30) {
                            try {
                                event.recycle();
                            } catch (Exception e) {
                            }
                        }
                    } catch (Throwable e) {
                        BaseApplication app = BaseApplication.instance;
                        ActivityProvider.logError("m_handler.handleMessage", e);
                    }
                }
            }
        }
    }
}
