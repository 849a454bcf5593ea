/*
 * Stand-in for the Google Mobile Ads mediation API (com.google.android.gms.ads.mediation), which no
 * registry serves: only the types that the app's files name. No mediation adapter exists here.
 */
package com.google.android.gms.ads.mediation;

/** An older mediation adapter for one ad format. */
public interface MediationInterstitialAdapter extends MediationAdapter {
}
