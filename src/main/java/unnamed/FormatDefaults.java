/*
 * Builds one shared xf1 at class load from ff3.STRING, ff3.MESSAGE and q8.o().
 */
package unnamed;

import dramerex.ff3;
import dramerex.q8;
import dramerex.xf1;

public abstract class FormatDefaults {
  public static final xf1 defaultFormat;
  static {
    ff3 keyType = ff3.STRING;
    ff3 valueType = ff3.MESSAGE;
    q8 defaultValue = q8.o();
    defaultFormat =
        new xf1(
            keyType,
            valueType, defaultValue);
  }
}
