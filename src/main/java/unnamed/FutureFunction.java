/*
 * Async transform step that casts each input to AdInteractor and returns the future that ww2.a
 * yields for it. Any other input type throws ClassCastException.
 */
package unnamed;

import dramerex.ww2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFunction implements AsyncFunction {

    @Override
    public final ListenableFuture apply(Object obj) {
        return ww2.a((AdInteractor) obj);
    }
}
