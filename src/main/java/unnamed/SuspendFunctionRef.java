package unnamed;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * A reference to a plain callback used where a suspend function of one argument is expected.
 */
public final class SuspendFunctionRef extends AdaptedFunctionReference implements Function2 {
    public final int kind;

    public SuspendFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view, Object continuation) {
        return SetContentView.suspendConversion0((Function1) this.receiver, (View) view, (Continuation) continuation);
    }
}
