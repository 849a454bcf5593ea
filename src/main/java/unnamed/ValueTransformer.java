/*
 * Single-method contract that turns a value into a result, given an md1.
 */
package unnamed;

import dramerex.md1;

public interface ValueTransformer {
    Object transform(Object value, md1 context);
}
