/*
 * Lazy value supplier for the batch archive window. Its mode picks one of four values, read either
 * from the window's string resources or from its launching intent.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.content.IntentCompat;

import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;

public final class BatchArchiveArgs implements ResultSupplier {
    public final BatchArchiveAppsWnd window;
    public final int mode;

    public BatchArchiveArgs(final BatchArchiveAppsWnd window, final int mode) {
        this.mode = mode;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        final int mode = this.mode;
        final BatchArchiveAppsWnd window = this.window;
        // Mode 0 returns the archive flag, which is true when the extra is absent. Mode 1 returns
        // the caller component, or null if it is missing. Mode 2 and any other value return
        // lowercased titles.
        switch (mode) {
            default:
                // Lowercasing uses the locale from LocaleManager2.getAppLocale rather than the
                // default locale, so case rules follow the app's chosen language.
                return window.getString(R.string.archive_apps).toLowerCase(LocaleManager2.getAppLocale());
            case 0:
                return window.getIntent().getBooleanExtra(BatchArchiveAppsWnd.KEY_ARCHIVE, true);
            case 1:
                return IntentCompat.getParcelableExtra(window.getIntent(), BatchArchiveAppsWnd.KEY_CALLER, ComponentName.class);
            case 2:
                return window.getString(R.string.change_archived_date).toLowerCase(LocaleManager2.getAppLocale());
        }
    }
}
