/*
 * A mutable transfer record: priority starts at -1 and source at CRONET_SOURCE_UNSPECIFIED, while
 * the other fields keep Java defaults, including a null enabled.
 */
package unnamed;

public final class TransferState {
	public CronetSourceType source;
	public int priority;
	public WidgetSize primary;
	public WidgetSize secondary;
	public int limit;
	public Boolean enabled;
	public int count;
	public long startTime;

	public TransferState() {
		this.priority = -1;
		this.source = CronetSourceType.CRONET_SOURCE_UNSPECIFIED;
	}
}
