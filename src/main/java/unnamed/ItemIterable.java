/*
 * Single-method contract that hands out a raw Iterator over its items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemIterable {
    Iterator iterator();
}
