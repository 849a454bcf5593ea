package unnamed;

import java.util.List;

/**
 * Joins List with BatchCollection and declares no members of its own.
 */
public interface SequenceList extends List, BatchCollection {
}
