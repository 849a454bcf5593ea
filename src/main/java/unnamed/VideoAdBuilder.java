/*
 * Builder whose addFlags writes a zy2's value into its vi0 and ORs 8 into the flag int, so flags 1
 * become 9.
 */
package unnamed;

import dramerex.vi0;
import dramerex.zy2;
import kotlin.coroutines.Continuation;

public final class VideoAdBuilder extends ProtoMessageBuilder {
    public VideoAdBuilder(Continuation config) {
        super(config);
    }

    public final void addFlags(zy2 duration) {
        b();
        vi0 vi0Var = (vi0) this.b;
        vi0.驂(vi0Var, duration.a);
        int flags = vi0.case_(vi0Var);
        vi0.虆(vi0Var, flags | 8);
    }
}
