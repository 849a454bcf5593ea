/*
 * Guava Function that dispatches apply to one of six calls chosen by kind, casting target and
 * input to the types that call expects.
 */
package unnamed;

import dramerex.fz2;
import dramerex.l93;
import dramerex.re;
import dramerex.sa2;
import dramerex.vi0;
import dramerex.ww2;
import dramerex.zw2;

import com.google.common.base.Function;

public final class MultiFunction implements Function {
    public final int kind;
    public final Object target;

    public MultiFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                return ((fz2)target).a((sa2)input);
            case 1:
                return ((AppFilter)target).a((sa2)input);
            case 2:
                return ((l93)target).a((vi0)input);
            case 3:
                return ((re)target).a((String)input);
            // Unlike the other branches, this one calls a static method and passes target as its
            // first argument.
            case 4:
                return ww2.a((AdInteractor)target, (Void)input);
            // Covers kind 5 and any value outside 0 to 4.
            default:
                return ((zw2)target).a((AdInteractor)input);
        }
    }
}
