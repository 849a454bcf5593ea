/*
 * Concrete final subclass of dramerex.tm that adds nothing of its own; its constructor passes
 * context, scope, cache, settings, disposable, config and size straight to the superclass.
 */
package unnamed;

import dramerex.cg0;
import dramerex.cn0;
import dramerex.ij2;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public final class AdInitializerWrapper extends dramerex.tm {
    public AdInitializerWrapper(Context context, CoroutineScope scope, AdEnvironment cache,
                                cg0 settings, Disposable disposable,
                                cn0 config, ij2 size) {
        super(context, scope, cache, settings, disposable, config, size);
    }
}
