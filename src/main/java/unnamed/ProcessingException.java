/*
 * Checked exception, created either empty or wrapping another Throwable.
 */
package unnamed;

public final class ProcessingException extends Exception {

	public ProcessingException() {
	}

	public ProcessingException(Throwable obj) {
		super(obj);
	}
}
