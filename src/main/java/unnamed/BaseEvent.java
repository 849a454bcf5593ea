package unnamed;

/**
 * Events for BgAutoAccessPipWnd, which takes them on the main thread.
 */
public abstract class BaseEvent {
}
