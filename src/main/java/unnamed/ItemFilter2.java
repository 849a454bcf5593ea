/*
 * Callback with one method that gives a boolean verdict on each DocumentNode.
 */
package unnamed;

public interface ItemFilter2 {
    boolean accept(DocumentNode node);
}
