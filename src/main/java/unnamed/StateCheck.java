/*
 * Abstract predicate; subclasses decide whether something is enabled.
 */
package unnamed;

public abstract class StateCheck {
    public abstract boolean isEnabled();
}
