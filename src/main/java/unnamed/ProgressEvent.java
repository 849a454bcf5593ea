package unnamed;

/**
 * Progress shown by BgAutoAccessPipWnd: count of total, with a label and a message. A count above
 * the total hides the bar.
 */
public final class ProgressEvent extends BaseEvent {
    public final int count;
    public final int total;
    public final String label;
    public final String message;

    public ProgressEvent(int count, int total, String label, String message) {
        this.count = count;
        this.total = total;
        this.label = label;
        this.message = message;
    }
}
