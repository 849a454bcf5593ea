/*
 * Adapts an la2 to a Guava Function: apply casts its input to fi or sa2, according to kind, and
 * passes it to the matching la2.a overload.
 */
package unnamed;

import dramerex.fi;
import dramerex.la2;
import dramerex.sa2;

import com.google.common.base.Function;

public final class AdTransformFunction implements Function {
    public final int kind;
    public final la2 adapter;

    public AdTransformFunction(la2 adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        la2 transform = this.adapter;
        // Kind 0 takes the fi overload and every other kind takes the sa2 one, so an input of the
        // wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return transform.a((fi) input);
            default:
                return transform.a((sa2) input);
        }
    }
}
