package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableObjectLongMap;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppSizeCalc;
import unnamed.DefaultPool;
import unnamed.PreferenceEditor;

/**
 * J17: "free all cache" on a device whose system cannot clear every cache at once (Android 8+, no root): the window
 * offers the large-cache apps instead, and the large-cache window lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestDevice.PlayServicesOnDevice.class, InMemoryMmkv.class, FreeAllCacheTest.FreeingPackageManager.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.tencent.mmkv", "unnamed.MmkvLibLoader"})
public class FreeAllCacheTest {

    /** The device's package manager: it takes an app's request to free the caches, whose end it reports to the app's observer. */
    @org.robolectric.annotation.Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class FreeingPackageManager extends org.robolectric.shadows.ShadowApplicationPackageManager {
        static android.content.pm.IPackageDataObserver asked;

        @org.robolectric.annotation.Implementation
        protected void freeStorageAndNotify(long freeStorageSize, android.content.pm.IPackageDataObserver observer) {
            asked = observer;
        }
    }

    @Test
    public void freeAllCacheHandsOnToTheLargeCacheApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // the shared storage of every device since Android 10 is emulated on the internal one
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        // 1000 blocks of 4096 bytes, 250 of them free
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 250, 250);
        // the last size calculation found 30 MB of cache, 20 MB of it in Notes
        saveCacheTotal(app, 30_000_000L);
        PreferenceEditor largeCache = new PreferenceEditor(DefaultPool.pool.getOrCreateEntry("LargeCache"));
        largeCache.putLong(20_000_000L, "p_com.example.notes");
        largeCache.commitAsync(true);

        // the menu entry "free all cache" (ManageAllAppsFrg, AppListFragment)
        FreeAllCacheWnd wnd = Robolectric.buildActivity(FreeAllCacheWnd.class, new Intent(app, FreeAllCacheWnd.class)).setup().get();
        ClearAppsCacheTest.idle();
        assertEquals(View.VISIBLE, wnd.freeAllButton.getVisibility());
        assertEquals(View.GONE, wnd.warningText.getVisibility());
        assertEquals(View.VISIBLE, wnd.largeCacheCheckBox.getVisibility());
        // the storage chart shows the shared storage beside the internal one
        assertEquals(View.VISIBLE, wnd.storageCalc.requireView().findViewById(com.lorsaza.gphone.app2sd.R.id.cache_group).getVisibility());
        // the internal storage's chart is a bitmap of the first commit's CircleProgressRenderer, placed as the dashboard's
        // chart (CircleView) places it
        com.lorsaza.gphone.app2sd.widget.circle.PreviewView chart = wnd.storageCalc.requireView().findViewById(com.lorsaza.gphone.app2sd.R.id.app_size_chart);
        assertTrue(chart.config.totalSpace > 0 && chart.getWidth() > 0 && chart.getHeight() > 0);
        com.lorsaza.gphone.app2sd.dash.CircleView dashboard = new com.lorsaza.gphone.app2sd.dash.CircleView(app);
        dashboard.data = chart.config;
        dashboard.renderer = new unnamed.CircleProgressRenderer(chart.config);
        dashboard.layout(0, 0, chart.getWidth(), chart.getHeight());
        assertEquals(drawn(dashboard), drawn(chart));

        // the box the user ticks for the large-cache apps says so
        assertEquals(wnd.getString(com.lorsaza.gphone.app2sd.R.string.free_all_cache_large_only), wnd.largeCacheCheckBox.getText().toString());
        wnd.largeCacheCheckBox.performClick();
        wnd.freeAllButton.performClick();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LargeCacheWnd.class.getName(), next.getComponent().getClassName());
        assertTrue(wnd.isFinishing());

        LargeCacheWnd large = Robolectric.buildActivity(LargeCacheWnd.class, next).setup().get();
        ClearAppsCacheTest.idle();
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(large.recyclerView, shown);
        assertTrue(shown.toString(), shown.contains("Notes"));
    }

    /** With the large-cache box left unticked, "free all cache" opens the clear-cache window on the apps that have a cache. */
    @Test
    public void freeAllCacheWithoutTheBoxClearsTheAppsWithACache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        saveCacheTotal(app, 30_000_000L);
        // the app list, from whose menu the user comes, has read the apps and their sizes
        TestDevice.waitForList(Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get());
        android.content.pm.PackageStats stats = new android.content.pm.PackageStats("com.example.notes");
        stats.cacheSize = 3L << 20;
        new unnamed.PackageSizeLoader(app).applyStats(stats);
        FreeAllCacheWnd wnd = Robolectric.buildActivity(FreeAllCacheWnd.class, new Intent(app, FreeAllCacheWnd.class)).setup().get();
        ClearAppsCacheTest.idle();
        assertTrue(wnd.largeCacheCheckBox.isShown() && !wnd.largeCacheCheckBox.isChecked());
        wnd.freeAllButton.performClick();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(ClearAppsCacheWnd.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("com.example.notes"), Arrays.asList(next.getStringArrayExtra(ClearAppsCacheWnd.EXTRA_PKG_NAMES)));
        assertEquals(3L << 20, next.getLongArrayExtra(ClearAppsCacheWnd.EXTRA_CACHE_SIZES)[0]);
    }

    @Test
    public void appAllowedToClearCachesWaitsForTheSystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android 5 grants it at install to an app that asks for it
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains("android.permission.CLEAR_APP_CACHE"));
        shadowOf(app).grantPermissions("android.permission.CLEAR_APP_CACHE");
        saveCacheTotal(app, 30_000_000L);
        FreeAllCacheWnd wnd = Robolectric.buildActivity(FreeAllCacheWnd.class, new Intent(app, FreeAllCacheWnd.class)).setup().get();
        ClearAppsCacheTest.idle();
        assertEquals("no large-cache fallback", View.GONE, wnd.largeCacheCheckBox.getVisibility());

        wnd.freeAllButton.performClick();
        ClearAppsCacheTest.idle();
        String waitTag = "com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd$ni";
        assertNotNull("the wait dialog", wnd.getSupportFragmentManager().findFragmentByTag(waitTag));
        assertEquals(null, shadowOf(wnd).getNextStartedActivity());
        // an accessibility result that the window did not ask for changes nothing
        app.sendBroadcast(new Intent("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished").setPackage(app.getPackageName()).putExtra("sc", true));
        ClearAppsCacheTest.idle();
        assertEquals(null, shadowOf(wnd).getNextStartedActivity());

        // the system has freed the caches it was asked to and tells the app's observer
        FreeingPackageManager.asked.onRemoveCompleted(null, true);
        ClearAppsCacheTest.idle();
        assertEquals(null, wnd.getSupportFragmentManager().findFragmentByTag(waitTag));
        assertEquals(View.VISIBLE, wnd.statusLabel.getVisibility());
        assertEquals("All caches were freed.", wnd.statusLabel.getText().toString());
        assertTrue(!wnd.isFinishing());
    }

    /** The system frees the caches while the user is in another app: the wait dialog is gone on the way back. */
    @Test
    public void cachesFreedWhileAwayCloseTheWaitDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CLEAR_APP_CACHE");
        saveCacheTotal(app, 30_000_000L);
        org.robolectric.android.controller.ActivityController<FreeAllCacheWnd> c = Robolectric.buildActivity(FreeAllCacheWnd.class, new Intent(app, FreeAllCacheWnd.class)).setup();
        FreeAllCacheWnd wnd = c.get();
        ClearAppsCacheTest.idle();
        wnd.freeAllButton.performClick();
        ClearAppsCacheTest.idle();
        String waitTag = "com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd$ni";
        assertNotNull("the wait dialog", wnd.getSupportFragmentManager().findFragmentByTag(waitTag));
        c.pause().stop();
        FreeingPackageManager.asked.onRemoveCompleted(null, true);
        ClearAppsCacheTest.idle();
        c.restart().resume();
        ClearAppsCacheTest.idle();
        assertEquals(null, wnd.getSupportFragmentManager().findFragmentByTag(waitTag));
    }

    /** With no cache found the window says that the cache size is unknown (the text sat in the box shown only while sizes are calculated). */
    @Test
    public void noCacheFoundSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        saveCacheTotal(app, 0L);
        FreeAllCacheWnd wnd = Robolectric.buildActivity(FreeAllCacheWnd.class, new Intent(app, FreeAllCacheWnd.class)).setup().get();
        ClearAppsCacheTest.idle();
        assertEquals(View.GONE, wnd.freeAllButton.getVisibility());
        assertTrue(wnd.warningText.isShown());
        assertEquals(wnd.getString(com.lorsaza.gphone.app2sd.R.string.app_cache_error), wnd.warningText.getText().toString());
    }

    /** A size request answered from the saved totals (e.g. a widget's update) leaves the window its Free button. */
    @Test
    public void sizeRequestAnsweredFromTheTotalsLeavesTheButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        saveCacheTotal(app, 30_000_000L);
        FreeAllCacheWnd wnd = Robolectric.buildActivity(FreeAllCacheWnd.class, new Intent(app, FreeAllCacheWnd.class)).setup().get();
        ClearAppsCacheTest.idle();
        // as AppSizeCalc.requestCalc answers from fresh totals: it marks a calculation running, then reports its start
        // and end (this unsigned build's signature check refuses the request itself)
        AppSizeCalc.setRunning(true);
        AppSizeCalc.notifyCalcStatus(1, app, false);
        AppSizeCalc.notifyCalcStatus(2, app, true);
        ClearAppsCacheTest.idle();
        assertEquals(View.VISIBLE, wnd.freeAllButton.getVisibility());
    }

    private static List<String> drawn(View view) {
        List<String> ops = new ArrayList<>();
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(android.graphics.Bitmap bitmap, float left, float top, android.graphics.Paint paint) {
                ops.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " at " + left + "," + top);
            }

            @Override
            public void drawArc(android.graphics.RectF oval, float start, float sweep, boolean useCenter, android.graphics.Paint paint) {
                ops.add("arc " + start + " " + sweep);
            }

            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                ops.add("text " + text);
            }
        });
        return ops;
    }

    static void saveCacheTotal(Application app, long bytes) {
        MutableObjectLongMap<String> totals = new MutableObjectLongMap<>();
        for (String key : new String[] {"cs", "ics", "cbitcs", "icbitcs"}) totals.put(key, bytes);
        totals.put("ecs", 0L);
        totals.put("ecbitcs", 0L);
        AppSizeCalc.saveCalcResults(app, totals, new MutableObjectIntMap<>());
    }
}
