/*
 * Holds one static mutable HashSet that any code in the process can reach.
 */
package unnamed;

import java.util.HashSet;

public final class SharedSet {
   public static final HashSet items = new HashSet();
}
