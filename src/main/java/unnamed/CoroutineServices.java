/*
 * Builds a fixed collection of two ExceptionHandler instances once, at class load.
 */
package unnamed;

import com.lorsaza.gphone.base.coroutines.blCoroutineExceptionHandler;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class CoroutineServices {
    public static final Collection services;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ExceptionHandler[]{new blCoroutineExceptionHandler(), new UncaughtExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            // A failure while creating the handlers is rethrown as ServiceConfigurationError, the
            // error type ServiceLoader uses.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        SwitchableIterable servicesSeq = new SwitchableIterable(3, iterator);
        // The iterator is drained into a list, so services can be walked more than once.
        services = (Collection) SequenceUtils.toList(new OnceSequence(servicesSeq));
    }
}
