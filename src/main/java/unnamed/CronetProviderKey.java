/*
 * Wraps a Cronet provider together with a listener, so that keys compare and hash by the provider
 * alone.
 */
package unnamed;

import org.chromium.net.CronetProvider;

public final class CronetProviderKey {
    public CronetProvider provider;
    public CronetSourceType listener;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CronetProviderKey)) {
            return false;
        }
        CronetProviderKey other = (CronetProviderKey) obj;
        // The listener plays no part in equality, and a null provider makes equals and hashCode
        // throw.
        return this.provider.equals(other.provider);
    }

    @Override
    public final int hashCode() {
        return this.provider.hashCode();
    }
}
