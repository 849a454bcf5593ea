/*
 * Two-argument Function2 whose invoke takes and returns plain objects.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendInvoker extends Function2 {
  Object invoke(Object power,
                Object key);
}
