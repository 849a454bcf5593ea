package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;

/**
 * Each context combines a dispatcher, the one shared exceptionHandler and a name element. The
 * names are blDefault, blIo, blMain, blMainNow and blUnconfined.
 */
public abstract class AppDispatchers {
    public static final CoroutineContext defaultContext;
    public static final CoroutineContext ioContext;
    public static final CoroutineContext mainContext;
    public static final CoroutineContext mainImmediateContext;
    public static final blCoroutineExceptionHandler exceptionHandler;
    public static final CoroutineContext unconfinedContext;

    static {
        // This must be assigned before the contexts below read exceptionHandler, or they would
        // receive null.
        blCoroutineExceptionHandler handler = new blCoroutineExceptionHandler();
        exceptionHandler = handler;

        CoroutineContext defaultCoroutineContext = DefaultValues.defaultFirst.plus(exceptionHandler);
        String blDefault = "blDefault";
        NamedCoroutineElement namedCoroutineElement = new NamedCoroutineElement(blDefault);

        defaultContext = defaultCoroutineContext.plus(namedCoroutineElement);

        CoroutineContext ioCoroutineContext = DispatcherSource.ioDispatcher.plus(exceptionHandler);
        String blIo = "blIo";
        NamedCoroutineElement ioNamedCoroutineElement = new NamedCoroutineElement(blIo);

        ioContext = ioCoroutineContext.plus(ioNamedCoroutineElement);

        MainDispatcher main = gzv.case_;

        CoroutineContext mainCoroutineContext = main.plus(exceptionHandler);
        String blMain = "blMain";
        NamedCoroutineElement mainNamedCoroutineElement = new NamedCoroutineElement(blMain);

        mainContext = mainCoroutineContext.plus(mainNamedCoroutineElement);

        // Same as mainContext but built from main.immediate, under its own name.
        CoroutineContext mainImmediateCoroutineContext = main.immediate.plus(exceptionHandler);
        String blMainNow = "blMainNow";
        NamedCoroutineElement mainNamedImmediateCoroutineElement = new NamedCoroutineElement(blMainNow);

        mainImmediateContext = mainImmediateCoroutineContext.plus(mainNamedImmediateCoroutineElement);

        CoroutineContext unconfinedCoroutineContext = DefaultValues.defaultSecond.plus(exceptionHandler);
        String blUnconfined = "blUnconfined";
        NamedCoroutineElement unconfinedNamedCoroutineElement = new NamedCoroutineElement(blUnconfined);

        unconfinedContext = unconfinedCoroutineContext.plus(unconfinedNamedCoroutineElement);
    }
}
