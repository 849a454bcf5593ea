/*
 * Plain holder of two Integers, a Double and a raw List, all initially null.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.List;

public final class zzcj {
    public Integer case_;
    public List 籩;
    public Integer 虆;
    public Double 髍;
}
