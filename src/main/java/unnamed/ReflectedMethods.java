/*
 * Holds three reflected Method handles; the constructor takes them as primary, secondary,
 * tertiary, which is not the field declaration order.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedMethods {
	public final Method secondary;
	public final Method primary;
	public final Method tertiary;

	public ReflectedMethods(Method primary, Method secondary, Method tertiary) {
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}
}
