/*
 * Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads.mediation), which no
 * registry serves: only the types that the app's files name. No mediation adapter exists here.
 */
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.mediation.Adapter;

/** A mediation adapter that takes part in real-time bidding. */
public abstract class RtbAdapter extends Adapter {
}
