/*
 * Extends SdkValueVisitor with four Object-returning callbacks: one taking ct0, one taking y40 and
 * two taking tt0.
 */
package unnamed;

import dramerex.ct0;
import dramerex.tt0;
import dramerex.y40;

public interface AdRequestVisitor extends SdkValueVisitor {
    Object visitRequest(ct0 adRequest);

    Object visitResponse(tt0 adResponse);

    Object visitSession(y40 cacheEntry);

    Object visitResponseAlt(tt0 adResponse);
}
