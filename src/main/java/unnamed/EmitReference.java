/*
 * Adapts FlowCollector.emit into a three-argument function object. invoke casts its first argument
 * to the collector and passes the value and continuation straight through, returning whatever emit
 * returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitReference extends ele implements TriFunction {

    /**
     * Shared instance that describes emit to the superclass: arity 3 and its JVM signature.
     */
    public static final EmitReference emitInstance = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object target, Object value, Object continuation) {
        return ((FlowCollector) target).emit(value, (Continuation) continuation);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
