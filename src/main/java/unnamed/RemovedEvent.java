package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Wraps a removed LockFreeLinkedListNode. toString gives "Removed[" plus the item's own toString plus "]".
 */
public final class RemovedEvent {
	
	public final LockFreeLinkedListNode event;
	
	public RemovedEvent(LockFreeLinkedListNode event) {
		super();
		this.event = event;
	}

	@Override
	public final String toString() {
		return "Removed[" + event + "]";
	}
	
}
