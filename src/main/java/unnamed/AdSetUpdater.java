/*
 * Adds the non-null elements of a set to a list held by the message under construction, replacing
 * that list first when it is not open for additions.
 */
package unnamed;

import dramerex.j;
import dramerex.w8;

import java.util.Set;
import kotlin.coroutines.Continuation;

public final class AdSetUpdater extends ProtoMessageBuilder {
    public AdSetUpdater(Continuation rp) {
        super(rp);
    }

    public final void updateSet(Set elements) {
        b();
        w8 message = (w8) this.b;
        ViewableList list = w8.case_(message);
        // Replace an immutable list with a mutable copy before adding.
        if (!((j) list).a) {
            w8.虆(message, ResultUtils.doubleCapacity(list));
        }
        // The list is read from the message again because the branch above may have replaced it.
        IterableCopier.addAllNonNull(elements, w8.case_(message));
    }
}
