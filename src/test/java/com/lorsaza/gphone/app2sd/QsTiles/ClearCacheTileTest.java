package com.lorsaza.gphone.app2sd.QsTiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.service.quicksettings.Tile;
import androidx.core.service.quicksettings.TileServiceCompat;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.free.MainWnd;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppHostActivity;
import unnamed.DefaultPool;
import unnamed.PreferenceEditor;
import unnamed.ScopedEntry;

/** J40: the Quick-Settings tile "clear cache" opens the start window on page 2, which leads to the large-cache window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ClearCacheTileTest {

    private final List<PendingIntent> collapsedWith = new ArrayList<>();

    @After
    public void tearDown() {
        TileServiceCompat.clearTileServiceWrapper();
    }

    @Test
    public void tileClickOpensTheLargeCacheWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        catchStartActivityAndCollapse();
        // the system offers the tile of the service that its filter shows to be one, and that only it may bind
        android.content.pm.ServiceInfo offered = app.getPackageManager().queryIntentServices(
                new Intent(android.service.quicksettings.TileService.ACTION_QS_TILE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        assertEquals(ClearCacheTileSrvc.class.getName(), offered.name);
        assertEquals(android.Manifest.permission.BIND_QUICK_SETTINGS_TILE, offered.permission);
        ClearCacheTileSrvc tile = Robolectric.buildService(ClearCacheTileSrvc.class).create().get();

        tile.onClick();
        assertEquals(1, collapsedWith.size());
        collapsedWith.get(0).send();
        Intent opens = shadowOf(app).getNextStartedActivity();
        assertEquals(MainWnd.class.getName(), opens.getComponent().getClassName());
        assertEquals(2, opens.getIntExtra(AppHostActivity.swKey, 0));
        // a later tap, in the task that this one begins, starts the window again: with NEW_TASK alone the system only
        // brings that task back as it was left (its first intent has the same filter), without the page
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opens.getFlags());

        // the start window hands its page on to the top window (its message 100), which opens the page
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", "app_mgr").commit();
        Intent top = com.lorsaza.gphone.app2sd.AppStartTest.runStartSteps(Robolectric.buildActivity(MainWnd.class, opens).setup());
        assertEquals(ManageAllAppsWnd.class.getName(), top.getComponent().getClassName());
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, top).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent page = null;
        for (Intent next = shadowOf(wnd).getNextStartedActivity(); next != null && page == null; next = shadowOf(wnd).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(LargeCacheWnd.class.getName())) page = next;
        }
        assertNotNull("the top window opens the large-cache window", page);
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void tileShowsTheLargeCacheTotalAndIsOffWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        ScopedEntry largeCache = DefaultPool.pool.getOrCreateEntry("LargeCache");
        PreferenceEditor found = new PreferenceEditor(largeCache);
        found.putLong(20_000_000L, "p_com.example.notes");
        found.putLong(30_000_000L, "p_com.android.systemui"); // ignored by default: not counted
        found.commitAsync(true);
        ClearCacheTileSrvc srvc = Robolectric.buildService(ClearCacheTileSrvc.class).create().get();

        srvc.onStartListening();
        Tile tile = srvc.getQsTile();
        assertEquals(app.getString(com.lorsaza.gphone.app2sd.R.string.clear_cache), tile.getLabel().toString());
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertTrue(String.valueOf(tile.getSubtitle()), String.valueOf(tile.getSubtitle()).contains("MB"));

        PreferenceEditor cleared = new PreferenceEditor(largeCache);
        cleared.putNull2("p_com.example.notes");
        cleared.commitAsync(true);
        srvc.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
    }

    /** The tile is not bound to a system UI here: androidx's tile hook takes the PendingIntent that it would start. */
    private void catchStartActivityAndCollapse() throws Exception {
        Class<?> hook = Class.forName("androidx.core.service.quicksettings.TileServiceCompat$TileServiceWrapper");
        Object wrapper = Proxy.newProxyInstance(hook.getClassLoader(), new Class<?>[] {hook}, (proxy, method, args) -> {
            if (args != null && args[0] instanceof PendingIntent) collapsedWith.add((PendingIntent) args[0]);
            return null;
        });
        TileServiceCompat.class.getMethod("setTileServiceWrapper", hook).invoke(null, wrapper);
    }
}
