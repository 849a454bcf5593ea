/*
 * Exposes one Throwable to callers through getError.
 */
package unnamed;

public interface ErrorProvider {

	Throwable getError();

}
