/*
 * Supplier that unregisters an individual network callback from the ConnectivityManager, but only
 * when the BooleanHolder shows it was registered, and then returns the unit value.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

import androidx.work.Logger;

import unnamed.BooleanHolder;
import unnamed.ResultSupplier;
import unnamed.UnitValue;

public final class ni implements ResultSupplier {
    public final BooleanHolder 襩;
    public final ConnectivityManager 轝;
    public final IndividualNetworkCallback 籜;

    public ni(BooleanHolder registered, ConnectivityManager connectivityManager, IndividualNetworkCallback networkCallback) {
        this.襩 = registered;
        this.轝 = connectivityManager;
        this.籜 = networkCallback;
    }

    @Override
    public final Object invoke() {
        // Checked first because unregisterNetworkCallback throws IllegalArgumentException for a
        // callback that was never registered.
        if (this.襩.value) {
            Logger logger = Logger.get();
            String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
            logger.getClass();
            this.轝.unregisterNetworkCallback(this.籜);
        }
        return UnitValue.INSTANCE;
    }
}
