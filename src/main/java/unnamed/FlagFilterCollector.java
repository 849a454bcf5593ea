/*
 * Adds each string key to the shared list when its integer flags contain every bit of the mask.
 */
package unnamed;

import java.util.ArrayList;

public final class FlagFilterCollector implements SuspendInvoker {
    public final ArrayList collected;
    public final int mask;

    public FlagFilterCollector(int i, ArrayList arrayList) {
        this.mask = i;
        this.collected = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Integer num = (Integer) obj2;
        // A null value counts as 0, so it passes only when mask is 0; with mask 6, value 7 is
        // collected and value 4 is not.
        int i = num == null ? 0 : num.intValue();
        int i2 = this.mask;
        if ((i & i2) == i2) {
            this.collected.add(str);
        }
        return null;
    }
}
