/*
 * Thin subclass of nd1 that passes the given map to nd1's constructor and adds nothing else.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class ImmutableMapWrapper extends nd1 {
   public ImmutableMapWrapper(Map map) {
      super(map);
   }
}
