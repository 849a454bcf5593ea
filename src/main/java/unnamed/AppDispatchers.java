/*
 * Builds the coroutine contexts used across the app. Each of five dispatchers (default, IO, main,
 * immediate main, unconfined) is combined with one shared exception handler and its own name. The
 * remaining public fields are aliases that point at those five contexts.
 */
package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class AppDispatchers {
    public static final CoroutineContext defaultContext;
    public static final CoroutineContext ioContext;
    public static final CoroutineContext mainContext;
    public static final CoroutineContext mainImmediateContext;
    public static final blCoroutineExceptionHandler exceptionHandler;
    public static final CoroutineContext unconfinedContext;

    public static final CoroutineContext UI;
    public static final CoroutineContext Main;
    public static final CoroutineContext Default;
    public static final CoroutineContext mainImmediate;
    public static final CoroutineContext io;
    public static final CoroutineContext IO;
    public static final CoroutineContext background;
    public static final CoroutineContext backgroundContext;
    public static final CoroutineContext BACKGROUND;
    public static final CoroutineContext compute;
    public static final CoroutineContext dispatcher;
    public static final CoroutineContext workDispatcher;

    static {
        // One handler instance is shared by every context, so an uncaught failure in any of them
        // reaches the same handler.
        blCoroutineExceptionHandler handler = new blCoroutineExceptionHandler();
        exceptionHandler = handler;

        defaultContext = Dispatchers.getDefault().plus(exceptionHandler).plus(new CoroutineName("blDefault"));
        ioContext = Dispatchers.getIO().plus(exceptionHandler).plus(new CoroutineName("blIo"));
        MainCoroutineDispatcher main = Dispatchers.getMain();
        mainContext = main.plus(exceptionHandler).plus(new CoroutineName("blMain"));
        // The immediate main dispatcher runs a coroutine at once when it is already on the main
        // thread, instead of posting it.
        mainImmediateContext = main.getImmediate().plus(exceptionHandler).plus(new CoroutineName("blMainNow"));
        unconfinedContext = Dispatchers.getUnconfined().plus(exceptionHandler).plus(new CoroutineName("blUnconfined"));

        // The start window's setup runs at once in its onCreate: a window brought back from its saved state gets
        // the result of the window it opened before it resumes, and that result needs the setup's handler.
        UI = mainImmediateContext;
        Main = mainContext;
        Default = defaultContext;
        mainImmediate = mainImmediateContext;
        io = ioContext;
        IO = ioContext;
        // Every background-style alias resolves to the IO context. Only compute and Default use
        // the default dispatcher.
        background = ioContext;
        backgroundContext = ioContext;
        BACKGROUND = ioContext;
        workDispatcher = ioContext;
        compute = defaultContext;
        // dispatcher is the immediate main context, not a background one.
        dispatcher = mainImmediateContext;
    }

    public static CoroutineContext getIoContext() {
        return ioContext;
    }
}
