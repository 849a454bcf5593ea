/*
 * Stand-in for an internal class of the User Messaging Platform (consent_sdk), which no registry
 * serves: only what the consent_sdk classes of the app use. Consent is never required here.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.provider.Settings;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class zzct {
    private zzct() {
    }

    /**
     * The id under which this device is listed as a test device: the upper-case MD5 of its
     * Android id.
     */
    public static String case_(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            return BaseEncoding.base16().encode(MessageDigest.getInstance("MD5").digest(androidId.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
