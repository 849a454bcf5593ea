package unnamed;

import dramerex.j;
import dramerex.pp0;
import dramerex.rp0;
import dramerex.w8;

import java.util.Set;

public final class AdSetUpdater extends pp0 {
    public AdSetUpdater(rp0 rp) {
        super(rp);
    }

    /**
     * Appends the given set to the message's repeated field, skipping null elements.
     */
    public final void updateSet(Set elements) {
        b();
        w8 message = (w8) this.b;
        RepeatedFieldList list = w8.case_(message);
        // Replace an immutable list with a mutable copy before adding.
        if (!((j) list).a) {
            w8.虆(message, ProtoUtil.grow(list));
        }
        IterableCopier.addAllNonNull(elements, w8.case_(message));
    }
}
