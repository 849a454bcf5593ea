package unnamed;

/**
 * Sticky event on SafeEventBus once AppScanTask has finished; it replaces ScanEventHandler.
 */
public final class IdleEventHandler {
}
