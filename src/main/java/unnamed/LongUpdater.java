/*
 * Two-argument callback that stores its second argument, a Long, into a LongHolder: kind 0
 * overwrites the value and any other kind keeps the larger of the two. Both kinds ignore the first
 * argument and return UnitValue.INSTANCE.
 */
package unnamed;

public final class LongUpdater implements SuspendInvoker {
    public final int kind;
    public final LongHolder target;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        LongHolder holder = this.target;
        long longValue = ((Long) obj2).longValue();
        switch (this.kind) {
            case 0:
                holder.value = longValue;
                return unit;
            default:
                // keeps the larger value
                if (holder.value < longValue) {
                    holder.value = longValue;
                }
                return unit;
        }
    }

    public LongUpdater(LongHolder longHolder, int i) {
        this.kind = i;
        this.target = longHolder;
    }
}
