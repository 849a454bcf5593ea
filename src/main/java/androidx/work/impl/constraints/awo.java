/*
 * Supplier that drops one request key from the shared network callback's map. When the map becomes
 * empty, it unregisters the shared callback from the given ConnectivityManager and then returns
 * the unit value.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

import androidx.work.Logger;

import java.util.Map;

import unnamed.ConnectionLambda;
import unnamed.ResultSupplier;
import unnamed.UnitValue;

public final class awo implements ResultSupplier {
    public final ConnectivityManager 轝;
    public final ConnectionLambda 襩;

    public awo(ConnectionLambda workId, ConnectivityManager connectivityManager) {
        this.襩 = workId;
        this.轝 = connectivityManager;
    }

    @Override
    public final Object invoke() {
        ConnectionLambda workId2 = this.襩;
        ConnectivityManager connectivityManager2 = this.轝;
        // Holding SharedNetworkCallback.lock keeps the removal and the emptiness check together,
        // so the shared callback is unregistered only after the last request leaves.
        synchronized (SharedNetworkCallback.lock) {
            Map workIds = SharedNetworkCallback.requests;
            workIds.remove(workId2);
            if (workIds.isEmpty()) {
                Logger logger = Logger.get();
                String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
                logger.getClass();
                connectivityManager2.unregisterNetworkCallback(SharedNetworkCallback.INSTANCE);
            }
        }
        return UnitValue.INSTANCE;
    }
}
