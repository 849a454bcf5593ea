/*
 * Abstract binder stub base that passes null to its superclass.
 */
package unnamed;

public abstract class BaseHolder extends BinderStub implements RemoteServiceInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseHolder() {
        super(null);
    }
}
