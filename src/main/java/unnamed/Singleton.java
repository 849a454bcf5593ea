package unnamed;

/**
 * Posted on SafeEventBus when the app groups changed (pinned, renamed, filter stored): the drawer
 * windows reload their pinned groups. Holds no state; the shared instance is its only member.
 */
public final class Singleton {
	/** Singleton instance. */
	public static final Singleton INSTANCE = new Singleton();
}
