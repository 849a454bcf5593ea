/*
 * Callback interface with a single method that receives a Signals object from the mobile ads SDK.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.Signals;

public interface SignalsListener {
    void accept(Signals signals);
}
