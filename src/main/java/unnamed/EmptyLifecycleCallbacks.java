/*
 * LifecycleCallbacks3 whose three hooks do nothing, with a volatile static slot for a shared
 * instance.
 */
package unnamed;

public final class EmptyLifecycleCallbacks implements LifecycleCallbacks3 {
    public static volatile EmptyLifecycleCallbacks instance;

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onRun() {
    }
}
