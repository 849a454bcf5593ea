package unnamed;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed looked up by reflection, for SDK levels whose runtime may lack it; null
 * when the runtime has no such method.
 */
public final class SuppressedReflection {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (Throwable e) {
            method = null;
        }
        addSuppressedMethod = method;
    }

    private SuppressedReflection() {
    }
}
