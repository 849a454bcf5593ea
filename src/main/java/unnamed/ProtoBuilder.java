package unnamed;

import dramerex.pp0;
import dramerex.rp0;
import dramerex.tr;
import dramerex.vr;

public final class ProtoBuilder extends pp0 {

    public final void setValue(tr value) {
        // b() is called before writing to this.b. The value is then stored as its enum number.
        b();
        vr.case_((vr) this.b, value.getNumber());
    }

    public ProtoBuilder(rp0 rp0Var) {
        super(rp0Var);
    }
}
