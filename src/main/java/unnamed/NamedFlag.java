/*
 * Holds a name and an enabled flag, both set once by subclass constructors.
 */
package unnamed;

public abstract class NamedFlag {
	public final boolean enabled;
	public final String name;

	public NamedFlag(String name, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}
}
