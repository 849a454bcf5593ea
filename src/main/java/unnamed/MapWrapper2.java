/*
 * Passes the given map to its superclass constructor and adds nothing else.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class MapWrapper2 extends nd1 {
  public MapWrapper2(Map map) {
    super(map);
  }
}
