package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;

    static {
        // Uses the full Kotlin reflection implementation when it is on the classpath. Any load
        // failure falls back to the basic factory, so factory is never null.
        ReflectionFactory impl = null;
        try {
            impl = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
            // ignore
        } catch (ClassNotFoundException e) {
            // ignore
        } catch (InstantiationException e) {
            // ignore
        } catch (IllegalAccessException e) {
            // ignore
        }

        factory = impl == null ? new ReflectionFactory() : impl;
    }

    /**
     * Creates a new ClassRef on each call.
     */
    public static ClassRef reflectionOf(Class jClass) {
        return new ClassRef(jClass);
    }
}
