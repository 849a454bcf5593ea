/*
 * WebView that keeps the Handler and zzcd it was built with, plus a 籜 flag that zzbv sets once a
 * page finishes. case_ builds a script call and posts it through the Handler.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.webkit.WebView;

public final class zzbx extends WebView {
    public static final int 驖;
    public final Handler 襩;
    public final zzcd 轝;
    public boolean 籜 = false;

    static {
        驖 = 0;
    }

    public zzbx(zzbz context, Handler handler, zzcd consentManager) {
        super(context);
        this.襩 = handler;
        this.轝 = consentManager;
    }

    // Posts the script call "str(str2);" to the handler.
    public final void case_(String str, String str2) {
        // str2 is inserted as given, so it must already be valid script argument text.
        zzbt scriptRunnable = new zzbt(this, str + "(" + str2 + ");");
        this.襩.post(scriptRunnable);
    }
}
