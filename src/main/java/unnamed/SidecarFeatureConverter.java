/*
 * Casts its argument to SidecarDisplayFeature and returns SidecarAdapter.讂 of it; any other
 * argument type throws ClassCastException.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

public final class SidecarFeatureConverter implements UnaryFunction {
    @Override
    public final Object invoke(Object argumentObj) {
        SidecarDisplayFeature feature = (SidecarDisplayFeature)argumentObj;
        return SidecarAdapter.讂(feature);
    }
}
