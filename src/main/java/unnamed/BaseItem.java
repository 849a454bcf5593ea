/*
 * Abstract base pairing BinderStub and ItemListener, built with a null argument.
 */
package unnamed;

public abstract class BaseItem extends BinderStub implements ItemListener {
    public static final int DEFAULT_VALUE = 0;

    protected BaseItem() {
        super(null);
    }

}
