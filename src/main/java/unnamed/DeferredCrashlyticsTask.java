/*
 * Runnable that defers one of two static CrashlyticsCore calls on a stored core and settings
 * provider. The action value picks the call.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class DeferredCrashlyticsTask implements Runnable {

    public final CrashlyticsCore core;
    public final SettingsProvider provider;
    public final int action;

    public DeferredCrashlyticsTask(CrashlyticsCore crashlyticsCore, SettingsProvider settingsDataProvider, int action) {
        this.action = action;
        this.core = crashlyticsCore;
        this.provider = settingsDataProvider;
    }

    @Override
    public final void run() {
        // Action 0 runs the first call. Any other value, negative ones included, runs the second.
        switch (action) {
            case 0:
                CrashlyticsCore.髕(this.core, this.provider);
                return;
            default:
                CrashlyticsCore.鐹(this.core, this.provider);
        }
    }
}
