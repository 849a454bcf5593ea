package unnamed;

import dramerex.n83;
import kotlin.coroutines.Continuation;

public final class ReferenceValueGetter extends ValueGetter {
    @Override
    public final n83 getValue(final Object atomicRef) {
        // The argument must be an Continuation; any other type throws ClassCastException.
        final Continuation holder = (Continuation) atomicRef;
        n83 value = holder.b;
        // Replace the placeholder with a fresh instance on first access
        if (value == n83.f) {
            value = n83.b();
            holder.b = value;
        }
        return value;
    }
}
