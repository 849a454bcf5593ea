/*
 * Holder grouping zzck, zzcf, zzcj and zzch objects with strings, a Map, a List and a Boolean, all
 * initially null.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.List;
import java.util.Map;

public final class zzcl {
    public String case_;
    public zzck 灚;
    public String 籩;
    public String 虆;
    public zzcf 襹;
    public zzcj 讂;
    public Map 鐹;
    public Boolean 驂;
    public zzch 髍;
    public List 髕;
}
