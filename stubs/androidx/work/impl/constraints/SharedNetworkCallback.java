/*
 * Stand-in for the shared network callback of newer androidx.work releases (not served in the
 * version this build uses): one callback registered with ConnectivityManager serves every work
 * that waits for a network, each with its own NetworkRequest and listener.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.UnaryFunction;

public final class SharedNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static final SharedNetworkCallback INSTANCE = new SharedNetworkCallback();
    public static final Object lock = new Object();
    /** Each waiting work's listener and the network it needs. */
    public static final Map<UnaryFunction, NetworkRequest> requests = new LinkedHashMap<>();

    private SharedNetworkCallback() {
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        List<Map.Entry<UnaryFunction, NetworkRequest>> entries;
        synchronized (lock) {
            entries = new ArrayList<>(requests.entrySet());
        }
        for (Map.Entry<UnaryFunction, NetworkRequest> entry : entries) {
            boolean met = android.os.Build.VERSION.SDK_INT < 28
                    || entry.getValue().canBeSatisfiedBy(capabilities);
            entry.getKey().invoke(met ? ConstraintsState.ConstraintsMet.INSTANCE
                    : new ConstraintsState.ConstraintsNotMet(7));
        }
    }

    @Override
    public void onLost(Network network) {
        List<UnaryFunction> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(requests.keySet());
        }
        for (UnaryFunction listener : listeners) {
            listener.invoke(new ConstraintsState.ConstraintsNotMet(7));
        }
    }
}
