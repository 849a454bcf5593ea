/*
 * Plain holder of a single string field, which stays null until set.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzck {
    public String case_;
}
