/*
 * Stand-in for the Ads SDK's internal failure report (a native ad that the SDK cannot take), which
 * is not served: the report goes to the log.
 */
package unnamed;

import android.util.Log;

public final class AdFailures {
    private AdFailures() {
    }

    public static void fail() {
        Log.w("Ads", "Native ad from the mediation mapper was rejected");
    }
}
