/*
 * Final subclass of dramerex.tm; its only constructor passes its seven arguments to the superclass
 * in the same order and adds no behaviour.
 */
package unnamed;

import dramerex.cg0;
import dramerex.cn0;
import dramerex.ij2;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

public final class AdViewWrapper extends dramerex.tm {
    public AdViewWrapper(final Context context, final CoroutineScope coroutineScope, final AdEnvironment environment, final cg0 sdkConfig, final Disposable disposable, final cn0 appMeasurementConfig, final ij2 adSize2) {
        super(context, coroutineScope, environment, sdkConfig, disposable, appMeasurementConfig, adSize2);
    }
}
