/*
 * Turns a Quick Settings tile into a shortcut to the app's host activity and keeps the tile's face
 * showing how much cache is counted. onStartListening sets the label, sets the state from the
 * summed cache size and sets a subtitle with that size and, when one is stored, a time range.
 * onClick collapses the shade into the host activity and records the tap time in the
 * "tile_clear_cache" preferences.
 */
package com.lorsaza.gphone.app2sd.QsTiles;

import android.app.PendingIntent;
import android.content.Intent;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.core.service.quicksettings.PendingIntentActivityWrapper;
import androidx.core.service.quicksettings.TileServiceCompat;

import java.util.Random;

import com.lorsaza.gphone.app2sd.R;

import unnamed.AppCacheCalculator;
import unnamed.AppHostActivity;
import unnamed.BaseApplication2;
import unnamed.CacheHolder;
import unnamed.CollectFlow;
import unnamed.DefaultPool;
import unnamed.MiscAppUtils;
import unnamed.MiscUtils;
import unnamed.PreferenceEditor;

public final class ClearCacheTileSrvc extends TileService {

    public static final int $stable = 0;

    @Override
    public final void onClick() {
        String extraKey = AppHostActivity.swKey;
        Random random = BaseApplication2.random;
        Class hostClass = BaseApplication2.get().hostActivityClass;
        Intent intent = new Intent(this, hostClass);
        intent.putExtra(AppHostActivity.swKey, 2);
        // A service has no task of its own, so the activity must be started with
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP, as AppHostActivity.launchActivity sets it, starts it
        // again in a task that an earlier tap began, which NEW_TASK alone only brings to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity is wrapped in a PendingIntent with request code 0 and FLAG_UPDATE_CURRENT,
        // so a pending intent kept from an earlier tap gets this intent's extras.
        TileServiceCompat.startActivityAndCollapse(this, new PendingIntentActivityWrapper(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, false));

        CacheHolder.getPreferences(this, "tile_clear_cache").getLong(0L, "t");
        // "ct" is read only so it can be written back as it was; of the two keys, only "t" gets a
        // new value.
        final boolean bCancelled = CacheHolder.getPreferences(this, "tile_clear_cache").getBoolean("ct", false);
        long now = System.currentTimeMillis();
        CollectFlow prefs = CacheHolder.getPreferences(this, "tile_clear_cache");
        PreferenceEditor editor = new PreferenceEditor(prefs);
        // "t" receives the tap time in epoch milliseconds, and commit() saves both values
        // together.
        editor.putLong(now, "t");
        editor.putBoolean("ct", bCancelled);
        editor.commit();
    }

    @Override
    public final void onStartListening() {
        Tile tile = getQsTile();
        // getQsTile() can return null when the tile is not bound, so nothing is touched then.
        if (null == tile) {
            return;
        }
        String lab = getString(R.string.clear_cache);
        tile.setLabel(lab);
        tile.setContentDescription(tile.getLabel());
        // Every value in the map from loadLargeCacheMap(true) is added up. A total of 0 makes the
        // tile inactive and any positive total makes it active.
        long cache = MiscAppUtils.sumValues(AppCacheCalculator.loadLargeCacheMap(true));
        tile.setState(cache > 0 ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        StringBuilder sb = new StringBuilder();
        sb.append(MiscAppUtils.formatFileSize(cache, 1, false));
        // A stored "ut" of 0 means no start time, so the subtitle is only the size. Otherwise it
        // becomes the size, a comma, then the range from that time to now.
        final long abegin = DefaultPool.pool.getOrCreateEntry("LargeCache").getLong("ut");
        if (abegin != 0) {
            sb.append(", ");
            sb.append(MiscUtils.formatDateRange(this, abegin, System.currentTimeMillis()));
        }
        tile.setSubtitle(sb.toString());
        tile.updateTile();
    }

}
