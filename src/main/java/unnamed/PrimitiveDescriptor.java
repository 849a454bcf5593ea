/*
 * Describes a primitive type through a name and a Sentinels schema under the TypeDescriptor
 * contract. It has no elements: count is 0 and each element-level method throws
 * IllegalStateException. It is never nullable or inline and carries no annotations. Two instances
 * are equal when both name and schema match.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements TypeDescriptor {
    public final String name;
    public final Sentinels schema;

    public PrimitiveDescriptor(String str, Sentinels sentinels) {
        this.name = str;
        this.schema = sentinels;
    }

    @Override // unnamed.TypeDescriptor
    public final String describe() {
        return this.name;
    }

    /**
     * Schema is compared through ObjectUtils.equal here, but hashCode calls schema.hashCode
     * directly, so a descriptor needs a non-null schema to be hashed.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PrimitiveDescriptor) && this.name.equals(((PrimitiveDescriptor) obj).name) && ObjectUtils.equal(this.schema, ((PrimitiveDescriptor) obj).schema);
        }
        return true;
    }

    @Override // unnamed.TypeDescriptor
    public final List getAnnotations() {
        return ContextDefaults.EMPTY;
    }

    public final int hashCode() {
        // With schema hash 3 and name hash 7 this yields 3 * 31 + 7 = 100.
        return this.schema.hashCode() * 31 + this.name.hashCode();
    }

    @Override // unnamed.TypeDescriptor
    public final boolean isInline() {
        return false;
    }

    @Override // unnamed.TypeDescriptor
    public final boolean isNullable() {
        return false;
    }

    public final String toString() {
        return "PrimitiveDescriptor(" + this.name + ")";
    }

    @Override // unnamed.TypeDescriptor
    public final TypeDescriptor copyWithFlags(int i) {
        // Every element accessor fails the same way, so callers must check count() before asking
        // for elements.
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final int indexOfName(String str) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final List listOptions(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final String nameAt(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final int count() {
        return 0;
    }

    @Override // unnamed.TypeDescriptor
    public final AndroidUtils getTypeRef() {
        // Returning the Sentinels field as AndroidUtils means Sentinels is a subtype of
        // AndroidUtils.
        return this.schema;
    }
}
