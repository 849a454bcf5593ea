/*
 * A TypeFactory that supports no type, so callers checking supports first never reach create.
 */
package unnamed;

public final class DisabledTypeFactory implements TypeFactory {
    @Override
    public final boolean supports(Class type) {
        return false;
    }

    @Override
    public final FactoryProduct create(Class type) {
        throw new IllegalStateException("This should never be called.");
    }
}
