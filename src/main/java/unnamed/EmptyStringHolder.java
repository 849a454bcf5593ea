/*
 * Holds one shared xf1 constant, built with ff3.STRING twice and an empty string.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class EmptyStringHolder {
  public static final xf1 emptyString =
      new xf1(ff3.STRING, ff3.STRING, "");
}
