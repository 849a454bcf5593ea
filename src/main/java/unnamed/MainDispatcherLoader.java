/*
 * Builds the process-wide main coroutine dispatcher once, in the static initializer. The factory
 * list holds only an AndroidDispatcherFactory and passes through SwitchableIterable and
 * OnceSequence into a list, of which only the first element is kept. If a factory exists and the
 * main Looper is available, MAIN_DISPATCHER is a HandlerContext on that looper. Otherwise
 * Assertions.fail is called and the field stays null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class MainDispatcherLoader {
    public static final MainCoroutineDispatcher MAIN_DISPATCHER;

    static {
        MainDispatcherFactory mainDispatcherFactory = null;
        MainCoroutineDispatcher dispatcher;
        int defaults = SystemPropsKt.getAVAILABLE_PROCESSORS();
        String prop = null;
        try {
            // The read is guarded because System.getProperty can throw SecurityException, which
            // leaves prop null.
            prop = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            // ignore
        }
        if (prop != null) {
            Boolean.parseBoolean(prop);
        }

        Iterator<MainDispatcherFactory> iterator;
        try {
            // Any failure while building the factory list is rethrown as
            // ServiceConfigurationError, keeping the original as its cause.
            iterator = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        SwitchableIterable switchableIterable = new SwitchableIterable(3, iterator);
        Iterable toList = (Iterable) CollectionUtils2.toList(new OnceSequence(switchableIterable));
        Iterator iterator2 = toList.iterator();
        if (iterator2.hasNext()) {
            mainDispatcherFactory = (MainDispatcherFactory) iterator2.next();
            // Later factories are iterated through but ignored, so only the first decides the
            // dispatcher.
            if (iterator2.hasNext()) {
                // the remaining factories are skipped
                do {
                    iterator2.next();
                } while (iterator2.hasNext());
            }
        }

        if (mainDispatcherFactory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // asHandler with true creates an asynchronous Handler, so posted work is not held
                // back by synchronization barriers on the main looper.
                dispatcher = new HandlerContext(HandlerDispatcherKt.asHandler(mainLooper, true), null);
            } else {
                Assertions.fail("The main looper is not available");
                dispatcher = null;
            }
        } else {
            Assertions.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            dispatcher = null;
        }
        MAIN_DISPATCHER = dispatcher;
    }
}
