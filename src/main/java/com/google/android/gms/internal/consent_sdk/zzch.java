/*
 * Plain holder of a string, a nullable Integer and an int defaulting to 0.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzch {
    public String case_;
    public Integer 虆;
    public int 髍;
}
