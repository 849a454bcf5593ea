/*
 * Final nd1 subclass that only forwards the given map to nd1's constructor.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class MapWrapper3 extends nd1 {
  public MapWrapper3(Map map) {
    super(map);
  }
}
