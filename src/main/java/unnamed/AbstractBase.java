/*
 * Abstract BinderStub that also implements BinderInterface; its constructor always passes null to
 * the superclass.
 */
package unnamed;

public abstract class AbstractBase extends BinderStub implements BinderInterface {

    public static final int FLAG_NONE = 0;

    protected AbstractBase() {
        super(null);
    }
}
