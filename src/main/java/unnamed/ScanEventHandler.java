package unnamed;

/**
 * Sticky event on SafeEventBus while AppScanTask scans the installed apps.
 */
public final class ScanEventHandler {
}
