package unnamed;

import java.lang.reflect.InvocationTargetException;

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
	void handleException(bez errorContext, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}
