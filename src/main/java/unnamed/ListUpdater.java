/*
 * Combines a caller's ArrayList with the list held by the yq0 message in this.b. The message's
 * list is replaced first when its flag is false.
 */
package unnamed;

import dramerex.j;
import dramerex.of1;
import dramerex.yq0;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;

public final class ListUpdater extends ProtoMessageBuilder {
    public final void loadInto(ArrayList list) {
        b();
        yq0 message = (yq0) this.b;
        ViewableList items = yq0.虆(message);
        // replace the list with a larger copy before appending
        if (!((j) items).a) {
            of1 growable = (of1) items;
            yq0.醼(message, growable.a(growable.c * 2));
        }
        // The list is read again from the message because items may refer to the list just
        // replaced.
        IterableCopier.addAllNonNull(list, yq0.虆(message));
    }

	public ListUpdater(Continuation instance) {
		super(instance);
	}
}
