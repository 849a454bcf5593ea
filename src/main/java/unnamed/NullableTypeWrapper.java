/*
 * Wraps a TypeDescriptor to mark it nullable. isNullable is always true, and describe returns the
 * delegate's description plus "?", built once in the constructor (Foo gives Foo?). getItems
 * returns the set that CommonUtils.headerNames built from the delegate at construction. equals and
 * hashCode depend only on the delegate, and all other members forward to it unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableTypeWrapper implements TypeDescriptor, ItemSetProvider {

    public final TypeDescriptor delegate;
    public final Set typeSet;
    public final String nullableName;

    public NullableTypeWrapper(TypeDescriptor delegate) {
        this.delegate = delegate;
        this.nullableName = delegate.describe() + "?";
        this.typeSet = CommonUtils.headerNames(delegate);
    }

    @Override
    public final List getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final boolean isInline() {
        return delegate.isInline();
    }

    @Override
    public final AndroidUtils getTypeRef() {
        return delegate.getTypeRef();
    }

    @Override
    public final TypeDescriptor copyWithFlags(int i) {
        // Returns the delegate's copy itself, not wrapped as nullable.
        return delegate.copyWithFlags(i);
    }

    @Override
    public final Set getItems() {
        return typeSet;
    }

    @Override
    public final String toString() {
        return delegate + "?";
    }

    @Override
    public final int hashCode() {
        // Equal wrappers share an equal delegate, so they also get equal hashes.
        return delegate.hashCode() * 31;
    }

    @Override
    public final boolean equals(Object other) {
        if (this==other) return true;
        if (!(other instanceof NullableTypeWrapper)) return false;

        NullableTypeWrapper that = (NullableTypeWrapper) other;

        return ObjectUtils.areEqual(this.delegate, that.delegate);
    }

    @Override
    public final String describe() {
        return nullableName;
    }

    @Override
    public final List listOptions(int i) {
        return delegate.listOptions(i);
    }

    @Override
    public final int count() {
        return delegate.count();
    }

    @Override
    public final String nameAt(int i) {
        return delegate.nameAt(i);
    }

    @Override
    public final int indexOfName(String s) {
        return delegate.indexOfName(s);
    }
}
