/*
 * Lets callers fetch an item by its position, returned as a plain Object.
 */
package unnamed;

public interface ItemSource {
    Object getItem(int position);
}
