package com.lorsaza.gphone.base.coroutines;

import java.util.concurrent.CancellationException;

import unnamed.AppLogger;
import unnamed.LogFacade;
import unnamed.cxf;
import unnamed.dim;
import unnamed.gja;
import unnamed.od;
import kotlin.coroutines.CoroutineContext;

/**
 * Reports exceptions thrown from coroutines, ignoring cancellations.
 */
public final class blCoroutineExceptionHandler extends cxf implements od {

    public blCoroutineExceptionHandler() {
        super(dim.驖);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Cancellation is how a coroutine normally stops, so it is not reported. Any other
        // throwable goes to the crash reporter, with the context element named in the message.
        if (!(exception instanceof CancellationException)) {
            String message = "An exception throws from CoroutineScope [" + context.get(gja.轝) + "]";
            LogFacade logFacade = LogFacade.INSTANCE;
            AppLogger.reportException(message, exception);
        }
    }
}
