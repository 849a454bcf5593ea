/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the app's files use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.protobuf.CodedOutputStream;

/**
 * The shaded protobuf output stream's size rule: the number of bytes a value takes as a varint,
 * as the served protobuf runtime works it out.
 */
public final class zzpv {
    private zzpv() {
    }

    public static int 虆(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
