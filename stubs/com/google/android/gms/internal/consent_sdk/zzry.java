/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;

/**
 * An ArrayList-backed repeated field; 欙 is the shared empty, immutable one.
 */
final class zzry extends zzpb {
    public static final zzry 欙 = new zzry(new ArrayList(0), false);
    private final ArrayList items;

    zzry(ArrayList items, boolean mutable) {
        this.items = items;
        this.襩 = mutable;
    }

    @Override
    public zzqr 髕(int capacity) {
        ArrayList copy = new ArrayList(Math.max(capacity, items.size()));
        copy.addAll(items);
        return new zzry(copy, true);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        if (!襩) {
            throw new UnsupportedOperationException();
        }
        items.add(index, element);
    }
}
