/*
 * Stores a provider under a string key in the inherited map a. A null provider is rejected through
 * Preconditions.throwNullPointer.
 */
package unnamed;

import dramerex.d;

import java.util.AbstractMap;

public final class ProviderMap extends d {
    public final void putProvider(String str, ServiceMarker serviceMarker) {
        AbstractMap abstractMap = this.a;
        if (serviceMarker != null) {
            // A key that is already present has its provider replaced.
            abstractMap.put(str, serviceMarker);
        } else {
            Preconditions.throwNullPointer("provider");
        }
    }

    public ProviderMap(int i) {
        super(i);
    }
}
