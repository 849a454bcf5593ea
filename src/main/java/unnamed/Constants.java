/*
 * Holds a single static int constant, which the static initializer sets to zero.
 */
package unnamed;

public abstract class Constants {
	static {
		defaultValue = 0;
		Constants.class.getClassLoader();
	}

	public static final int defaultValue;
}
