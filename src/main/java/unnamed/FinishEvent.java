package unnamed;

/**
 * Closes BgAutoAccessPipWnd.
 */
public final class FinishEvent extends BaseEvent {
}
