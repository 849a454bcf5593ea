/*
 * Plain holder of four nullable Integer fields, all null until assigned.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzci {
    public Integer case_;
    public Integer 籩;
    public Integer 虆;
    public Integer 髍;
}
