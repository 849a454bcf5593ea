package unnamed;

import java.util.ListIterator;

/**
 * A piece of a shape group that takes over the pieces before it in the group, as a repeater
 * does; the iterator starts past the group's last piece.
 */
public interface ListVisitor {
    void visit(ListIterator iterator);
}
