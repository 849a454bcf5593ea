/*
 * Shared SafeEventBus2 whose register and unregister catch every Throwable rather than letting it
 * propagate to the caller.
 */
package unnamed;

public final class SafeEventBus extends SafeEventBus2 {
    public static final SafeEventBus instance = new SafeEventBus();

    @Override
    public final void unregister(Object object) {
        // Unregistering an object that is not registered does nothing. A Throwable raised during
        // removal is logged and swallowed.
        if (this.isRegistered(object)) {
            try {
                super.unregister(object);
            } catch (Throwable e) {
                AppLogger.logError("unregister event bus", e);
            }
        }
    }

    public final void register(Object object) {
        // Registering an object twice does nothing. Errors from the registration are reported, and
        // errors from the checks are logged.
        if (this.isRegistered(object)) {
            return;
        }
        try {
            // Registration passes 0 as the second argument to the superclass register.
            if (!super.isRegistered(object)) {
                try {
                    super.register(object, 0);
                } catch (Throwable e) {
                    ErrorReporter.log(AppLogger.getContext(), "blEventBus.register", e, false);
                }
            }
        } catch (Throwable e1) {
            AppLogger.logError("register event bus", e1);
        }
    }
}
