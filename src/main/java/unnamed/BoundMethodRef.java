/*
 * Serializable function reference that records a receiver, a declaring class, a method name and a
 * signature. It compares and hashes by those fields plus its flags, so two references to the same
 * method on the same receiver are equal. toString delegates to Kotlin's lambda rendering.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public class BoundMethodRef implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class ownerClass;
    public final String methodName;
    public final String signature;
    public final boolean unbound;
    public final int flags;

    public BoundMethodRef(Object receiver, Class ownerClass, String methodName, String signature, int rawFlags) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.methodName = methodName;
        this.signature = signature;
        this.unbound = false;
        // Drops the lowest bit of rawFlags, so 5 is stored as 2; equals and hashCode use the
        // shifted value.
        this.flags = rawFlags >> 1;
    }


    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final String toString() {
        ReflectionFactoryHolder.factory.getClass();
        return Reflection.renderLambdaToString(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundMethodRef)) {
            return false;
        }
        BoundMethodRef other = (BoundMethodRef) obj;
        // The receiver may be null, so it is compared through ObjectUtils.areEqual while the other
        // fields are compared directly.
        return this.unbound == other.unbound
                && this.flags == other.flags
                && ObjectUtils.areEqual(this.receiver, other.receiver)
                && this.ownerClass.equals(other.ownerClass)
                && this.methodName.equals(other.methodName)
                && this.signature.equals(other.signature);
    }

    @Override
    public final int hashCode() {
        Object receiver = this.receiver;
        // Folds the same fields as equals with the 31-multiplier scheme, counting a null receiver
        // as 0. 1231 and 1237 are Boolean.hashCode's values, and 2 is the fixed arity.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        int classHash = this.ownerClass.hashCode();
        int methodHash = this.methodName.hashCode();
        int sigHash = this.signature.hashCode();

        int combined = result + classHash;
        combined = combined * 31 + methodHash;
        combined = combined * 31 + sigHash;
        combined = combined * 31 + (this.unbound ? 1231 : 1237);
        combined = combined * 31 + 2;

        return combined * 31 + this.flags;
    }
}
