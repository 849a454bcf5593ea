package unnamed;

/**
 * A timed entry that a telemetry transport of the Cronet copy submits.
 */
public interface TimedItem {
}
