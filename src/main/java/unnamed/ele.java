/*
 * Abstract function reference base. The shorter constructor uses no bound receiver, and the longer
 * one binds the given receiver object.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.CallableReference;

public abstract class ele extends FunctionReferenceImpl
{
    public ele(final int n, final Class clazz, final String s, final String s2, final int n2) {
        super(n, CallableReference.NO_RECEIVER, clazz, s, s2, n2);
    }
    
    public ele(final int n, final Object o, final Class clazz, final String s, final String s2, final int n2) {
        super(n, o, clazz, s, s2, n2);
    }
}
