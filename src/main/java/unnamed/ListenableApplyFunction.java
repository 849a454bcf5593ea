/*
 * Async step that forwards an upstream result to AdCallback and returns the future it produces, so
 * it can be chained on a ListenableFuture. Kind 0 casts the input to Boolean for handleBoolean,
 * and any other kind casts it to AdResponse for handleResponse.
 */
package unnamed;

import unnamed.AdCallback;
import dramerex.AdResponse;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableApplyFunction implements AsyncFunction {
    public final int kind;
    public final AdCallback owner;
    public ListenableApplyFunction(AdCallback owner, int b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        int kind = this.kind;
        AdCallback owner = this.owner;
        switch (kind) {
            case 0: {
                Boolean stop = (Boolean) obj;
                return owner.handleBoolean(stop);
            }
            default: {
                AdResponse response = (AdResponse) obj;
                return owner.handleResponse(response);
            }
        }
    }
}
