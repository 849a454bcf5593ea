/*
 * Picks the Kotlin reflection factory once, at class load. It uses the full implementation when
 * that can be loaded and instantiated by name, and otherwise the basic ReflectionFactory. Both
 * static methods just delegate to Reflection.getOrCreateKotlinClass and give the same result.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;

    static {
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
     * The Kotlin class of jClass.
     */
    public static KClass reflectionOf(Class jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }

    public static KClass getOrCreateKotlinClass(Class jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }
}
