/*
 * Applies an enabled or disabled state and returns a UnitValue.
 */
package unnamed;

public interface Toggleable {
   UnitValue applyState(boolean enabled);
}
