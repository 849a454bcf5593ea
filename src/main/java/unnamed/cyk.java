package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KVisibility;

/**
 * A reference to a property (kotlin's PropertyReference over the tree's reflection interfaces): the
 * base of the property references that the view-binding delegates are declared with, read with one
 * receiver (ReceiverlessProperty, PropertyReference) or bound to one (SimpleNameReference). It knows
 * its owner, name and getter signature; the property's full reflection needs kotlin-reflect, which
 * the app does not ship, so those members throw as the stdlib's references do without it.
 */
public abstract class cyk implements SharedMarker2 {
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    private MethodReflection reflected;

    public cyk(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    protected abstract MethodReflection computeReflected();

    public MethodReflection getReflected() {
        MethodReflection result = reflected;
        if (result == null) {
            result = computeReflected();
            reflected = result;
        }
        if (result == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return result;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public KVisibility getVisibility() {
        return getReflected().getVisibility();
    }

    @Override
    public boolean isAbstract() {
        return getReflected().isAbstract();
    }

    @Override
    public boolean isFinal() {
        return getReflected().isFinal();
    }

    @Override
    public boolean isOpen() {
        return getReflected().isOpen();
    }

    @Override
    public MarkerType getReturnType() {
        return getReflected().getReturnType();
    }

    @Override
    public List getTypeParameters() {
        return getReflected().getTypeParameters();
    }

    @Override
    public Object call(Object... args) {
        return getReflected().call(args);
    }

    @Override
    public Object callBy(Map args) {
        return getReflected().callBy(args);
    }

    @Override
    public List getParameters() {
        return getReflected().getParameters();
    }

    @Override
    public List getAnnotations() {
        return getReflected().getAnnotations();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof cyk)) {
            return false;
        }
        cyk that = (cyk) other;
        return owner.equals(that.owner) && name.equals(that.name) && signature.equals(that.signature)
                && (receiver == null ? that.receiver == null : receiver.equals(that.receiver));
    }

    @Override
    public int hashCode() {
        return (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        return "property " + name + " (Kotlin reflection is not available)";
    }
}
