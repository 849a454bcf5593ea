package unnamed;

import android.content.Context;

/**
 * The clear-cache ignored list as a backup: exportApps writes clear_cache_ignored.csv into a new
 * backup folder.
 */
public final class DefaultBaseTask extends SimpleStateBase {

    /**
     * The new backup folder, or null when none could be made; the reason is in the log.
     */
    public final DocumentNode exportApps(Context context) {
        return (DocumentNode) new ResumableJob(context, this, null, 10).invokeSuspend(UnitValue.INSTANCE);
    }
}
