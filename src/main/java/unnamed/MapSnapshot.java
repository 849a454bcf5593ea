/*
 * Thin subclass that passes a Map straight to its superclass constructor.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class MapSnapshot extends nd1 {
  public MapSnapshot(Map map) {
    super(map);
  }
}
