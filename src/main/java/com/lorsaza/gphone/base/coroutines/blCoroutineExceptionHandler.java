/*
 * Reports exceptions that escape coroutines, labelled with the scope's CoroutineName, acting as
 * the context's CoroutineExceptionHandler element; cancellations are skipped because they are how
 * coroutines normally stop.
 */
package com.lorsaza.gphone.base.coroutines;

import java.util.concurrent.CancellationException;

import unnamed.AppLogger;
import unnamed.ExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;

/**
 * Reports exceptions thrown from coroutines, ignoring cancellations.
 */
public final class blCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler, ExceptionHandler {

    public blCoroutineExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (!(exception instanceof CancellationException)) {
            // context.get returns null when the scope has no CoroutineName, so the message then
            // reads "[null]".
            String message = "An exception throws from CoroutineScope [" + context.get(CoroutineName.Key) + "]";
            AppLogger logFacade = AppLogger.INSTANCE;
            AppLogger.reportException(message, exception);
        }
    }
}
