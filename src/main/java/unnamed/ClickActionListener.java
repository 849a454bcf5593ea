/*
 * Handles clicks for a BatchClearCacheWnd by mode: mode 0 opens the cache-mode dialog seeded with
 * the saved mode, and any other mode either opens a second dialog or asks the host to clear at
 * once.
 */
package unnamed;

import android.view.View;

import androidx.preference.PreferenceManager;

public final class ClickActionListener implements View.OnClickListener {
    public final BatchClearCacheWnd host;
    public final int mode;

    public ClickActionListener(BatchClearCacheWnd host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                int mode = PreferenceManager.getDefaultSharedPreferences(host).getInt("batch_task_clear_cache_mode", 2);
                ClearCacheClickListener.showModeDialog(host, 0, mode, false);
                break;
            default:
                // The second dialog only appears when host.batchEnabled is set and the saved
                // "batch_task_clear_cache_mode" is 2, which is also its fallback; for example, a
                // saved mode of 1 goes straight to requestClear.
                if (host.batchEnabled && PreferenceManager.getDefaultSharedPreferences(host).getInt("batch_task_clear_cache_mode", 2) == 2) {
                    mode = PreferenceManager.getDefaultSharedPreferences(host).getInt("batch_task_clear_cache_mode_dafe", 0);
                    ClearCacheClickListener.showModeDialog(host, 1, mode, true);
                } else {
                    host.requestClear();
                }
                break;
        }
    }
}
