package unnamed;

/**
 * The map-field schema of the protobuf copy; its merge is MapMerger's static merge.
 */
public interface MergeStrategy {
}
