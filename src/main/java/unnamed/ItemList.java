package unnamed;

/**
 * A repeated int field of the protobuf copy: its messages hand it out, and a frozen one is swapped
 * for a larger writable copy before ints are added.
 */
public interface ItemList extends ViewableList {
}
