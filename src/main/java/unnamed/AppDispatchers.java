package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

/**
 * Each context combines a dispatcher, the one shared exceptionHandler and a name element. The
 * names are blDefault, blIo, blMain, blMainNow and blUnconfined.
 */
public abstract class AppDispatchers {
    public static final bez defaultContext;
    public static final bez ioContext;
    public static final bez mainContext;
    public static final bez mainImmediateContext;
    public static final blCoroutineExceptionHandler exceptionHandler;
    public static final bez unconfinedContext;

    static {
        // This must be assigned before the contexts below read exceptionHandler, or they would
        // receive null.
        blCoroutineExceptionHandler handler = new blCoroutineExceptionHandler();
        exceptionHandler = handler;

        bez defaultCoroutineContext = DefaultValues.defaultFirst.plus(exceptionHandler);
        String blDefault = "blDefault";
        NamedCoroutineElement namedCoroutineElement = new NamedCoroutineElement(blDefault);

        defaultContext = defaultCoroutineContext.plus(namedCoroutineElement);

        bez ioCoroutineContext = DispatcherSource.ioDispatcher.plus(exceptionHandler);
        String blIo = "blIo";
        NamedCoroutineElement ioNamedCoroutineElement = new NamedCoroutineElement(blIo);

        ioContext = ioCoroutineContext.plus(ioNamedCoroutineElement);

        MainDispatcher main = gzv.case_;

        bez mainCoroutineContext = main.plus(exceptionHandler);
        String blMain = "blMain";
        NamedCoroutineElement mainNamedCoroutineElement = new NamedCoroutineElement(blMain);

        mainContext = mainCoroutineContext.plus(mainNamedCoroutineElement);

        // Same as mainContext but built from main.immediate, under its own name.
        bez mainImmediateCoroutineContext = main.immediate.plus(exceptionHandler);
        String blMainNow = "blMainNow";
        NamedCoroutineElement mainNamedImmediateCoroutineElement = new NamedCoroutineElement(blMainNow);

        mainImmediateContext = mainImmediateCoroutineContext.plus(mainNamedImmediateCoroutineElement);

        bez unconfinedCoroutineContext = DefaultValues.defaultSecond.plus(exceptionHandler);
        String blUnconfined = "blUnconfined";
        NamedCoroutineElement unconfinedNamedCoroutineElement = new NamedCoroutineElement(blUnconfined);

        unconfinedContext = unconfinedCoroutineContext.plus(unconfinedNamedCoroutineElement);
    }
}
