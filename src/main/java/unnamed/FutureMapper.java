/*
 * Guava AsyncFunction that forwards its input to the target's a method, casting by kind: kind 0
 * treats the target as la2 with an Integer, and any other kind treats it as ms2 with a Boolean.
 */
package unnamed;

import dramerex.la2;
import dramerex.ms2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureMapper implements AsyncFunction {
    public final int kind;
    public final Object target;

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((la2) this.target).a((Integer) obj);
            default:
                return ((ms2) this.target).a((Boolean) obj);
        }
    }

    public FutureMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
