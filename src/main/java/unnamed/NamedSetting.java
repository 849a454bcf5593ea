/*
 * NamedFlag subclass that adds nothing; it forwards a name and an initial boolean.
 */
package unnamed;

public final class NamedSetting extends NamedFlag {
    public NamedSetting(String name, boolean initialValue) {
        super(name, initialValue);
    }
}
