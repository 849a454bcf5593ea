/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.AbstractList;

/**
 * A repeated field backed by a list; 襩 tells whether it may still be changed.
 */
abstract class zzpb extends AbstractList implements zzqr {
    public boolean 襩 = true;
}
