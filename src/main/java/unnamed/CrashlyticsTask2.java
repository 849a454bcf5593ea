/*
 * Runnable that hands a key and value to one of two static CrashlyticsCore methods on the given
 * core. A nonzero mode picks the first, and zero picks the second.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsTask2 implements Runnable {
    public final int mode;
    public final CrashlyticsCore core;
    public final String key;
    public final String value;

    public CrashlyticsTask2(CrashlyticsCore crashlyticsCore, String str, String str2, int i) {
        this.mode = i;
        this.core = crashlyticsCore;
        this.key = str;
        this.value = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode != 0) {
            CrashlyticsCore.鷩(this.core, this.key, this.value);
        } else {
            CrashlyticsCore.讂(this.core, this.key, this.value);
        }
    }
}
