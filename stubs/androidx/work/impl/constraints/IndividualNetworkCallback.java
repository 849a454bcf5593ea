/*
 * Stand-in for the per-work network callback of newer androidx.work releases (not served in the
 * version this build uses): it reports the work's network constraint as met or not met.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import unnamed.UnaryFunction;

public final class IndividualNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final UnaryFunction onConstraintState;

    public IndividualNetworkCallback(UnaryFunction onConstraintState) {
        this.onConstraintState = onConstraintState;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        onConstraintState.invoke(ConstraintsState.ConstraintsMet.INSTANCE);
    }

    @Override
    public void onLost(Network network) {
        onConstraintState.invoke(new ConstraintsState.ConstraintsNotMet(7));
    }
}
