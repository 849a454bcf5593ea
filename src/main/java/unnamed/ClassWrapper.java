/*
 * Wraps a Class as a ReceiverClassProvider. Two wrappers are equal when their classes are equal
 * according to ObjectUtils.areEqual, and the hash comes from the class, so wrappers work as map
 * keys.
 */
package unnamed;

public final class ClassWrapper implements ReceiverClassProvider {
    
    public final Class<?> klass;
    
    public ClassWrapper(Class<?> klass) {
        super();
        this.klass = klass;
    }
    
    @Override
    public final Class<?> getReceiverClass() {
        return klass;
    }
    
    @Override
    public final boolean equals(Object other) {
        return (other instanceof ClassWrapper) && ObjectUtils.areEqual(this.klass, ((ClassWrapper) other).klass);
    }
    
    @Override
    public final int hashCode() {
        return klass.hashCode();
    }
    
    @Override
    public final String toString() {
        // The text notes that Kotlin reflection is not available, so the output shows only the
        // plain Java class name.
        return klass.toString() + " (Kotlin reflection is not available)";
    }
    
}
