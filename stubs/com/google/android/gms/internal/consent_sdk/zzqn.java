/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.AbstractList;

/**
 * An int list of a message; 欙 is the shared empty, immutable one.
 */
final class zzqn extends AbstractList<Integer> implements zzqq {
    public static final zzqn 欙 = new zzqn();

    @Override
    public Integer get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int size() {
        return 0;
    }
}
