package unnamed;

/**
 * Holds no state; the shared instance is its only member.
 */
public final class Singleton {
	/** Singleton instance. */
	public static final Singleton INSTANCE = new Singleton();
}
