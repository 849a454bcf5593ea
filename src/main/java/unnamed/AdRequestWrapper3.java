/*
 * Adds nothing of its own: the constructor passes its config, request, listener, coroutine scope
 * and extra arguments unchanged to wd1.
 */
package unnamed;

import dramerex.bm2;
import dramerex.cn0;
import dramerex.es0;
import dramerex.wd1;
import dramerex.z43;

import kotlinx.coroutines.CoroutineScope;

public final class AdRequestWrapper3 extends wd1 {
    public AdRequestWrapper3(bm2 config, z43 request,
                             es0 listener, CoroutineScope scope, cn0 extra) {
        super(config, request, listener, scope, extra);
    }
}
