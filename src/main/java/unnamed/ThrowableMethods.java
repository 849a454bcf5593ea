/*
 * Finds Throwable's addSuppressed(Throwable) and getSuppressed methods by reflection once, at
 * class load, and keeps them in static fields; each stays null if no match is found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;
    
    static {
        // getMethods returns only public methods, including inherited ones.
        final Method[] methods = Throwable.class.getMethods();
        int index = 0;
        Method getSuppressedFound = null;
        Method addSuppressedFound;
        while (true) {
            final int length = methods.length;
            // Reset to null at the top of every pass, so it ends non-null only when the loop
            // breaks on a match.
            addSuppressedFound = null;
            if (index >= length) {
                break;
            }
            final Method method = methods[index];
            if (ObjectUtils.areEqual(method.getName(), "addSuppressed")) {
                final Class<?>[] parameterTypes = method.getParameterTypes();
                Object o;
                // Only an overload with exactly one parameter of type Throwable counts; other
                // arities compare null with Throwable.class and fail.
                if (parameterTypes.length == 1) {
                    o = parameterTypes[0];
                }
                else {
                    o = null;
                }
                if (ObjectUtils.areEqual(o, Throwable.class)) {
                    addSuppressedFound = method;
                    break;
                }
            }
            ++index;
        }
        addSuppressedMethod = addSuppressedFound;
        for (int length2 = methods.length, i = 0; i < length2; ++i) {
            final Method candidate = methods[i];
            // getSuppressed is matched by name alone, and the first hit wins.
            if (ObjectUtils.areEqual(candidate.getName(), "getSuppressed")) {
                getSuppressedFound = candidate;
                break;
            }
        }
        getSuppressedMethod = getSuppressedFound;
    }
}
