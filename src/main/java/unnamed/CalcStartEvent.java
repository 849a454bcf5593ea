package unnamed;

/**
 * Sticky event on SafeEventBus while the app size calculation runs.
 */
public final class CalcStartEvent {
}
