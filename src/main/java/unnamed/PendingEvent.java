package unnamed;

/**
 * Sticky event on SafeEventBus for a message that waits to be shown; a newer message takes its
 * place.
 */
public final class PendingEvent {
}
