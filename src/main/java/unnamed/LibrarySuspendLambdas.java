/*
 * Library suspend blocks that R8 merged into MultiStepSuspendLambda and that no app code creates: the
 * default values of two protobuf-backed data stores (release-build proto classes dramerex.vl0 and
 * dramerex.c50 of the Ads SDK, which is not served: stubs/dramerex stands in for them). Builders of
 * the SDK's protobuf copy are ProtoMessageBuilder.
 */
package unnamed;

import dramerex.c50;
import dramerex.vl0;

import kotlin.coroutines.Continuation;

public final class LibrarySuspendLambdas extends AbstractLambda implements SuspendInvoker {
    public final int kind;

    public LibrarySuspendLambdas(int i, Continuation continuation2, int i2) {
        super(i, continuation2);
        this.kind = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.kind) {
            case 2:
                return new LibrarySuspendLambdas(2, continuation2, 2);
            case 3:
                return new LibrarySuspendLambdas(2, continuation2, 3);
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                return ((LibrarySuspendLambdas) create((vl0) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 3:
                return ((LibrarySuspendLambdas) create((c50) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 2:
                ResultUtils.unwrapFailure(obj);
                ProtoMessageBuilder builder = vl0.w();
                builder.b();
                vl0 message = (vl0) builder.b;
                // Set bit 4 in the message's flag field
                vl0.籩(message, vl0.case_(message) | 4);
                vl0.襹(message);
                return (vl0) builder.a();
            case 3:
                ResultUtils.unwrapFailure(obj);
                return c50.p();
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
