/*
 * Abstract subclass of MenuFragment that declares no members of its own.
 */
package unnamed;

public abstract class BaseSettings extends MenuFragment {
}
