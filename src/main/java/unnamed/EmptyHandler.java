package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The move-apps ignored list as a backup: exportApps writes move_apps_ignored.csv into a new
 * backup folder, save stores an imported list.
 */
public final class EmptyHandler extends SimpleStateBase {

    /**
     * The new backup folder, or null when none could be made; the reason is in the log.
     */
    public final DocumentNode exportApps(Context context, Set pkgs) {
        return (DocumentNode) new IgnoredListTask(context, this, pkgs, null, 8).invokeSuspend(UnitValue.INSTANCE);
    }

    public final boolean save(MoveAppsIgnoredImportWnd wnd, LinkedHashSet pkgs) {
        return (Boolean) new IgnoredListTask(this, wnd, pkgs, null, 9).invokeSuspend(UnitValue.INSTANCE);
    }
}
