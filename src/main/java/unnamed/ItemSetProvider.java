/*
 * Declares one method, getItems, which returns a raw Set.
 */
package unnamed;

import java.util.Set;

public interface ItemSetProvider {
    Set getItems();
}
