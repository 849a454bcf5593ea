/*
 * Two checks on an sa2 value: eligible and excluded.
 */
package unnamed;

import dramerex.sa2;

public interface AppFilter {
   boolean isEligible(sa2 response);

   boolean isExcluded(sa2 response);
}
