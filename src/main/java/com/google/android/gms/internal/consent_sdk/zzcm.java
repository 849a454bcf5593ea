/*
 * Plain holder of a string and an int field that defaults to 0.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzcm {
    public String case_;
    public int 虆;
}
