/*
 * Tunables and marker tokens for a coroutine semaphore, read once at class load.
 */
package unnamed;

public abstract class SemaphoreConstants {

	public static final int maxSpinCycles;

	public static final TaggedString permitToken;
	public static final TaggedString takenToken;
	public static final TaggedString brokenToken;
	public static final TaggedString cancelledToken;
	public static final int segmentSize;

	static {
		// Defaults are 100 spin cycles and 16 slots per segment, each overridable through the
		// named system property.
		maxSpinCycles =  AdRequestUtils.getIntProperty(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
		permitToken = new TaggedString("PERMIT");
		takenToken = new TaggedString("TAKEN");
		brokenToken = new TaggedString("BROKEN");
		cancelledToken = new TaggedString("CANCELLED");
		segmentSize = AdRequestUtils.getIntProperty(16, "kotlinx.coroutines.semaphore.segmentSize", 12);
	}
}
