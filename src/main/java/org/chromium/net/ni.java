/*
 * Orders Cronet provider keys so that, once sorted, a provider named "Fallback-Cronet-Provider"
 * lands after every other one, and the rest run from highest to lowest version via
 * CronetEngine.Builder.compareVersions.
 */
package org.chromium.net;

import java.util.Comparator;

import unnamed.CronetProviderKey;

public final class ni implements Comparator<CronetProviderKey> {
    @Override // java.util.Comparator
    public final int compare(CronetProviderKey cronetProviderKey, CronetProviderKey cronetProviderKey2) {
        CronetProviderKey cronetProviderKey3 = cronetProviderKey;
        CronetProviderKey cronetProviderKey4 = cronetProviderKey2;
        // The fallback provider always sorts last; others by descending version
        if ("Fallback-Cronet-Provider".equals(cronetProviderKey3.provider.getName())) {
            return 1;
        }
        if ("Fallback-Cronet-Provider".equals(cronetProviderKey4.provider.getName())) {
            return -1;
        }
        // Negating compareVersions reverses its order, which gives the descending sort.
        return -CronetEngine.Builder.compareVersions(cronetProviderKey3.provider.getVersion(), cronetProviderKey4.provider.getVersion());
    }
}
