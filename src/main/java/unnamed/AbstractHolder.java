/*
 * Abstract type that adds nothing to BaseFragment, so subclasses inherit its behavior unchanged.
 */
package unnamed;

public abstract class AbstractHolder extends BaseFragment {}
