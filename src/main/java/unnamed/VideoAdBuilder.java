package unnamed;

import dramerex.pp0;
import dramerex.rp0;
import dramerex.vi0;
import dramerex.zy2;

public final class VideoAdBuilder extends pp0 {
    public VideoAdBuilder(rp0 config) {
        super(config);
    }

    public final void addFlags(zy2 duration) {
        b();
        vi0 vi0Var = (vi0) this.b;
        vi0.驂(vi0Var, duration.a);
        // The current flags are read back and bit value 8 is ORed in, keeping the bits already
        // set.
        int flags = vi0.case_(vi0Var);
        vi0.虆(vi0Var, flags | 8);
    }
}
