package unnamed;

/**
 * Receives what a telemetry transport of the Cronet copy reports.
 */
public interface ItemCallback {
}
