/*
 * Proxy invocation handler that forwards every call to target. It resolves the method again in the
 * target's class loader, using the declaring-class name, the method name and the parameter types.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveInvocationHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Another handler is equal when its target is equal; any other object is compared with
        // target directly.
        return obj instanceof ReflectiveInvocationHandler ? target.equals(((ReflectiveInvocationHandler) obj).target) : target.equals(obj);
    }

    @Override
    public final int hashCode() {
        return target.hashCode();
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        Object invoke;
        Object obj2 = target;
        ClassLoader classLoader = obj2.getClass().getClassLoader();
        // resolve the method again through the target's own class loader
        try {
            invoke = Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(obj2, objArr);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the target method itself are rethrown unwrapped, so callers see
            // the original throwable.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            // Lookup or access failures, such as a class or method that is missing in that loader,
            // are logged and the call returns null.
            Assertions.logFailure("Reflection failed for method ", method, e2);
            return null;
        }
        return invoke;
    }
}
