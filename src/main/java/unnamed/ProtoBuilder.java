/*
 * Builder whose setValue calls b() and then passes value.getNumber() to vr.case_ along with field
 * b.
 */
package unnamed;

import dramerex.tr;
import dramerex.vr;
import kotlin.coroutines.Continuation;

public final class ProtoBuilder extends ProtoMessageBuilder {

    public final void setValue(tr value) {
        b();
        vr.case_((vr) this.b, value.getNumber());
    }

    public ProtoBuilder(Continuation rp0Var) {
        super(rp0Var);
    }
}
