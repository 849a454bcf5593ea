package unnamed;

import java.util.List;

/**
 * A list of the protobuf copy that can be frozen; RandomAccessBase's flag tells whether it still
 * may change.
 */
public interface ModifiableList extends List {
}
