/*
 * Plain holder of three strings with no behaviour, each null until assigned.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzcf {
    public String case_;
    public String 虆;
    public String 髍;
}
