/*
 * Adapts the FeatureConverter call to SidecarAdapter's conversion; an argument that is not a
 * SidecarDisplayFeature throws ClassCastException.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

public final class SidecarFeatureConverter2 implements FeatureConverter {
    @Override // unnamed.FeatureConverter
    public final Object invoke(Object obj) {
        return SidecarAdapter.鐹((SidecarDisplayFeature) obj);
    }
}
