package unnamed;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzkh;

/**
 * Turns a billing log event into the bytes that its transport sends. Kind 22, the billing logger's,
 * is the only kind the tree builds.
 */
public final class TransformFunction implements Transformer {
    public final int kind;

    public TransformFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return ((zzkh) value).zzQ();
    }
}
