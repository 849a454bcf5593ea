/*
 * Consumer that passes each accepted value, together with the stored function, to one of eight vo0
 * methods chosen by kind.
 */
package unnamed;

import dramerex.vo0;

import java.util.function.Consumer;
import kotlin.jvm.internal.FunctionBase;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final UnaryFunction target;

    public DispatchConsumer(FunctionBase target, int kind) {
        this.kind = kind;
        // The cast runs at construction, so a target that is not a UnaryFunction fails there
        // rather than in accept.
        this.target = (UnaryFunction) target;
    }

    @Override
    public final void accept(Object t) {
        int kind = this.kind;
        UnaryFunction target = this.target;
        // Kinds 0 to 6 each select their own method; any other kind, negative ones included, goes
        // to f.
        switch (kind) {
            case 0 -> vo0.d(target, t);
            case 1 -> vo0.h(target, t);
            case 2 -> vo0.c(target, t);
            case 3 -> vo0.e(target, t);
            case 4 -> vo0.g(target, t);
            case 5 -> vo0.b(target, t);
            case 6 -> vo0.a(target, t);
            default -> vo0.f(target, t);
        }
    }
}
