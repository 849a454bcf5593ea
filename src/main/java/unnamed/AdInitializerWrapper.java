package unnamed;

import dramerex.cg0;
import dramerex.cn0;
import dramerex.ij2;

import android.content.Context;

/**
 * Adds no behaviour; forwards all seven arguments unchanged to the tm constructor.
 */
public final class AdInitializerWrapper extends dramerex.tm {
    public AdInitializerWrapper(Context context, cb scope, afe cache,
                                cg0 settings, dnz disposable,
                                cn0 config, ij2 size) {
        super(context, scope, cache, settings, disposable, config, size);
    }
}
