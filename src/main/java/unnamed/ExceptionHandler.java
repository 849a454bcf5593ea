package unnamed;

import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.CoroutineContext;

/**
 * Callback interface for handling exceptions.
 */
public interface ExceptionHandler extends KeyedEntity {
	/**
	 * Handles an exception.
	 *
	 * @param errorContext The context in which the exception was raised.
	 * @param throwable The {@link Throwable} of the exception.
	 */
	void handleException(CoroutineContext errorContext, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}
