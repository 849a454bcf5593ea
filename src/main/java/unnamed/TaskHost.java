package unnamed;

/**
 * A window whose start work runs when its MessageHandler delivers message 100: pending tells
 * onStart2 that it was started by that message.
 */
public abstract class TaskHost extends BaseWindowActivity implements LifecycleCallbacks4 {
    public boolean pending;
}
