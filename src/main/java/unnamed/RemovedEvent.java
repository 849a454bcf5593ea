package unnamed;

/**
 * Wraps a removed ViewItem. toString gives "Removed[" plus the item's own toString plus "]".
 */
public final class RemovedEvent {
	
	public final ViewItem event;
	
	public RemovedEvent(ViewItem event) {
		super();
		this.event = event;
	}

	@Override
	public final String toString() {
		return "Removed[" + event + "]";
	}
	
}
