package unnamed;

/**
 * Sticky event on SafeEventBus once the app size calculation has finished.
 */
public final class CalcFinishedEvent {
}
