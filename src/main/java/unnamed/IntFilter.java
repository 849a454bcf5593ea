package unnamed;

/**
 * Tests an {@code int} value.
 */
public interface IntFilter {
	/**
	 * Returns true to accept the given value, false to reject it.
	 */
	boolean accept(int rawValue);
}
