/*
 * Wraps a Java Class as a Kotlin class reference that works without full Kotlin reflection. Names
 * come from ViewUtils' Kotlin name lookups, with Java names as the fallback. Equality and hashing
 * both go through MiscAppUtils.toWrapperClass. isInstance first checks the static wrapperTypes
 * table, so function classes are tested by arity rather than by Java type.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.Pair;
import java.util.List;
import kotlin.jvm.KotlinReflectionNotSupportedError;

public final class ClassRef implements ReceiverClassProvider, KotlinClassInfo, AnnotationHolder {
    /**
     * Maps each function class to its position in the static list; it is filled once in the static
     * initializer and only read after that.
     */
    public static final Map wrapperTypes;
    public final Class<?> jClass;

    public ClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public final Class<?> getReceiverClass() {
        return jClass;
    }

    /**
     * Annotations need full Kotlin reflection, which the app does not ship.
     */
    @Override
    public final List getAnnotations() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two refs are equal when both map to the same class under MiscAppUtils.toWrapperClass, so
        // refs with different jClass values can still be equal; hashCode uses the same mapping to
        // stay consistent with this.
        return (obj instanceof ClassRef) && MiscAppUtils.toWrapperClass(this).equals(MiscAppUtils.toWrapperClass((ClassRef) obj));
    }

    @Override
    public final int hashCode() {
        return MiscAppUtils.toWrapperClass(this).hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    public final String simpleName() {
        Class cls = jClass;
        if (cls.isAnonymousClass()) {
            return null;
        }
        String simpleName;
        if (cls.isLocalClass()) {
            String simpleName2 = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            // For a local class, the enclosing method or constructor name plus '$' is stripped
            // from the front, and the unchanged name is passed as substringAfter's third argument.
            if (enclosingMethod != null) {
                return StringTrimmer.substringAfter(simpleName2, enclosingMethod.getName() + "$", simpleName2);
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringTrimmer.substringAfter(simpleName2, enclosingConstructor.getName() + "$", simpleName2);
            }
            // With no enclosing member, the name is cut after the '$' found by
            // StringTrimmer.indexOf, or kept whole when that returns -1.
            int dollarIndex = StringTrimmer.indexOf(simpleName2, '$', 0, 6);
            if (dollarIndex == -1) {
                return simpleName2;
            }
            return simpleName2.substring(dollarIndex + 1, simpleName2.length());
        } else if (cls.isArray()) {
            // Only primitive component types get a specific name, their Kotlin simple name plus
            // "Array"; object arrays, or primitives with no Kotlin name, fall back to plain
            // "Array".
            Class componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                simpleName = ViewUtils.kotlinSimpleName(componentType.getName());
                if (simpleName != null) {
                    simpleName = simpleName.concat("Array");
                }
            } else {
                simpleName = null;
            }
            return simpleName == null ? "Array" : simpleName;
        } else {
            String kotlinName = ViewUtils.kotlinSimpleName(cls.getName());
            return kotlinName == null ? cls.getSimpleName() : kotlinName;
        }
    }

    public final boolean isInstance(Object obj) {
        Map map = wrapperTypes;
        Class cls = jClass;
        // For a class in wrapperTypes, the test is whether obj is a function of that arity; a ref
        // to TriFunction, at position 3, checks isFunctionOfArity(3, obj).
        Number number = (Integer) map.get(cls);
        if (number != null) {
            return CommonUtils.isFunctionOfArity(number.intValue(), obj);
        }
        // Primitive classes are swapped for their toWrapperClass result, because Class.isInstance
        // on a primitive class is false for every object, boxed values included.
        return (cls.isPrimitive() ? MiscAppUtils.toWrapperClass(this) : cls).isInstance(obj);
    }

    public final String qualifiedName() {
        Class cls = jClass;
        // Anonymous and local classes have no qualified name, so both fall through to null.
        if (!cls.isAnonymousClass()) {
            if (!cls.isLocalClass()) {
                String str = null;
                if (cls.isArray()) {
                    Class componentType = cls.getComponentType();
                    if (componentType.isPrimitive()) {
                        String componentName = ViewUtils.kotlinQualifiedName(componentType.getName());
                        if (componentName != null) {
                            str = componentName.concat("Array");
                        }
                    }
                    // Arrays of objects, or of primitives with no Kotlin qualified name, become
                    // "kotlin.Array".
                    if (str == null) {
                        return "kotlin.Array";
                    }
                    return str;
                }
                String kotlinName = ViewUtils.kotlinQualifiedName(cls.getName());
                if (kotlinName == null) {
                    return cls.getCanonicalName();
                }
                return kotlinName;
            }
        }
        return null;
    }

    static {
        // The 23 entries give positions 0 to 22, with ResultSupplier at 0 and Subscriber at 22;
        // ComposableLambda appears at many positions, but a map holds one value per key, so it
        // ends up with a single arity.
        Iterable listOf = (Iterable) SharedHelpers.listOf(new Class[]{ResultSupplier.class, UnaryFunction.class, SuspendInvoker.class, TriFunction.class, QuadAction.class, ComposableLambda.class, ExtendedCallback.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ContentMarker.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, ComposableLambda.class, Subscriber.class});
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(listOf, 10));
        Iterator it = listOf.iterator();
        int i = 0;
        // maps each function class to its arity, i.e. its position in the list
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                SharedHelpers.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new Pair((Class) next, Integer.valueOf(i)));
            i = i2;
        }
        wrapperTypes = MapCapacity.toMap(arrayList);
    }
}
