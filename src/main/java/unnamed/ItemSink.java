package unnamed;

/**
 * Where a telemetry transport of the Cronet copy writes an entry's body.
 */
public interface ItemSink {
}
