/*
 * Builds a list message of ints. Each added value is stored as its getNumber() result, appended to
 * the list held by the message.
 */
package unnamed;

import dramerex.g51;
import dramerex.j;
import dramerex.l51;
import dramerex.uu;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class IntListBuilder extends ProtoMessageBuilder {
    public final void addItem(dramerex.su numberedValue) {
        b();
        uu intListMessage = (uu) this.b;
        // Both add methods run the same check before appending: a list whose flag is false is
        // replaced by a copy requested with twice its c count, for example 10 when c is 5.
        ItemList itemList = uu.case_(intListMessage);
        // a frozen list is replaced by a larger writable copy first
        if (!((j) itemList).a) {
            g51 intArrayList = (g51) itemList;
            uu.虆(intListMessage, intArrayList.a(intArrayList.c * 2));
        }
        ((g51) uu.case_(intListMessage)).b(numberedValue.getNumber());
    }

    public final void addAllItems(ArrayList arrayList) {
        b();
        uu intListMessage = (uu) this.b;
        ItemList itemList = uu.case_(intListMessage);
        // The check runs once before the loop, so every element appends to the same list.
        if (!((j) itemList).a) {
            g51 intArrayList = (g51) itemList;
            uu.虆(intListMessage, intArrayList.a(intArrayList.c * 2));
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            dramerex.su numberedValue = (dramerex.su) it.next();
            ((g51) uu.case_(intListMessage)).b(numberedValue.getNumber());
        }
    }

    public final l51 build() {
        uu intListMessage = (uu) this.b;
        // Passes the current list and the value of uu.髍() to a new l51.
        return new l51(uu.case_(intListMessage), uu.髍());
    }

    public IntListBuilder(Continuation builderParent) {
        super(builderParent);
    }
}
