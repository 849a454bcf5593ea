package com.google.android.gms.internal.consent_sdk;

// Map entry with string keys and int64 values.
abstract class zzle
{
    public static final zzrj case_;
    
    static {
        case_ = new zzrj(zzsz.STRING, zzsz.INT64);
    }
}
