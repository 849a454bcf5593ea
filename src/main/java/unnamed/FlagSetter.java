/*
 * Callback that subscribes its DelayedLaunchTask each time it is invoked, whatever value it
 * receives.
 */
package unnamed;

public final class FlagSetter implements UnaryFunction {
    public final int kind;
    public final DelayedLaunchTask target;

    public FlagSetter(DelayedLaunchTask task, int i) {
        this.kind = i;
        this.target = task;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind only fixes the expected argument type: kind 0 casts to Integer and every other kind
        // to Boolean. A non-null value of another type throws ClassCastException before subscribe
        // runs, and the cast value itself goes unused.
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Subscription subscription = this.target;
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                SharedMarker2[] sharedMarker2Arr = AppCacheListFrg.viewProperties;
                subscription.subscribe();
                return unitValue;
            default:
                Boolean bool = (Boolean) obj;
                SharedMarker2[] sharedMarker2Arr2 = AppCacheListFrg.viewProperties;
                subscription.subscribe();
                return unitValue;
        }
    }
}
