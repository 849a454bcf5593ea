package unnamed;

/**
 * Marks the protobuf primitive lists (AbstractRandomList) whose elements are read and written by
 * index without boxing. It has no members.
 */
public interface IndexedSource {
}
