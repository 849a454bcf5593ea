/*
 * Holds one process-wide HashSet created when the class loads; HashSet does no locking of its own.
 */
package unnamed;

import java.util.HashSet;

public abstract class RegisteredKeys {
  public static final HashSet keys;

  static {
    keys = new HashSet();
  }
}
