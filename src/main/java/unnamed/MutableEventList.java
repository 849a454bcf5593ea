package unnamed;

import dramerex.dr0;
import dramerex.er0;
import dramerex.j;
import kotlin.coroutines.Continuation;

public final class MutableEventList extends ProtoMessageBuilder {

    public MutableEventList(Continuation rp) {
        super(rp);
    }

    /**
     * Adds the item to the state's list, copying the list first if it is immutable.
     */
    public final void addEvent(dr0 dr) {
        b();
        er0 state = (er0) b;
        ViewableList eventList;
        ViewableList viewableList = eventList = er0.虆(state);
        // If flag a is clear, a grown copy is stored into state first. The list is then read
        // again, so the add goes into that copy.
        if (!((j) eventList).a) {
            er0.驂(state, ResultUtils.doubleCapacity(viewableList));
        }
        er0.虆(state).add(dr);
    }
}
