package com.lorsaza.gphone.app2sd.SizeHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.group.SizeHistoryUpdateWorker;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import unnamed.AppSizeListFragment;
import unnamed.MiscAppUtils;
import unnamed.SettingsFragment;
import unnamed.StorageInfoFragment;

/** J21: the drawer's size history window charts the recorded storage sizes above the list of the apps' sizes at the charted time. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSizeHistoryTest {

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void collect(Application app) throws Exception {
        SizeHistoryUpdateWorker collect = TestListenableWorkerBuilder.from(app, SizeHistoryUpdateWorker.class)
                .setTags(Arrays.asList("AddDataWhenRefreshWorker")).build();
        Future<ListenableWorker.Result> run = collect.startWork();
        long start = System.nanoTime();
        for (int i = 0; !run.isDone() && TestDevice.waiting(start); i++) {
            Thread.sleep(50);
            TestDevice.idle(i, 300, Duration.ofMillis(200));
        }
        assertEquals(ListenableWorker.Result.success(), run.get());
    }

    private static boolean spinnerShown(View v) {
        boolean shown = v instanceof android.widget.ProgressBar && v.isShown();
        for (int i = 0; !shown && v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            shown = spinnerShown(((android.view.ViewGroup) v).getChildAt(i));
        }
        return shown;
    }

    private static int blankLinesShown(View v) {
        int blank = v instanceof android.widget.TextView && !(v instanceof android.widget.Button) && v.isShown()
                && ((android.widget.TextView) v).getText().length() == 0 ? 1 : 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            blank += blankLinesShown(((android.view.ViewGroup) v).getChildAt(i));
        }
        return blank;
    }

    /** The shown lines under v whose colour reads below 3:1 on the page's colour. */
    private static List<String> faintLines(View v, List<String> faint) {
        int page = com.google.android.material.color.MaterialColors.getColor(v, android.R.attr.colorBackground);
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().length() > 0
                && androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) v).getCurrentTextColor(), page) < 3) {
            faint.add(((android.widget.TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            faintLines(((android.view.ViewGroup) v).getChildAt(i), faint);
        }
        return faint;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void drawerEntryChartsTheRecordedStorageSizes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.maps", "Maps");
        // the last size calculation's sizes: Notes code 1 MB and cache 2 MB, Maps data 5 MB alone
        unnamed.PreferenceEditor calc = new unnamed.PreferenceEditor(unnamed.CacheHolder.getCachedEntryFor(app, "AppMgrSrvc"));
        for (String pkg : new String[] {"com.example.notes", "com.example.maps"}) {
            android.content.pm.PackageStats stats = new android.content.pm.PackageStats(pkg);
            stats.codeSize = pkg.endsWith("notes") ? 1_000_000L : 0L;
            stats.cacheSize = pkg.endsWith("notes") ? 2_000_000L : 0L;
            stats.dataSize = pkg.endsWith("notes") ? 0L : 5_000_000L;
            calc.putValue(unnamed.AppSizeCalc.statsToJson(stats), "nps_" + pkg);
        }
        calc.commitAsync(true);
        // 1000 blocks of 4096 bytes, 250 of them free; the chart shows free and used space, the cache and the apps
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        SettingsFragment.getAppPreferences(app).edit().putInt("size_hist_size_flags", 2 | 4 | 8 | 32).commit();
        // the history collector records the storage sizes (as after a refresh)
        collect(app);

        // the app manager's drawer > Size history (Android 10 and later)
        com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd top = Robolectric.buildActivity(com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd.class).setup().get();
        androidx.recyclerview.widget.RecyclerView drawer = top.getDrawerMenuList();
        drawer.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 800, 4000);
        while (shadowOf(top).getNextStartedActivity() != null) {
        }
        for (int i = 0; i < drawer.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            TestDevice.collectText(drawer.getChildAt(i), row);
            if (row.contains(app.getString(com.lorsaza.gphone.app2sd.R.string.nav_size_history))) drawer.getChildAt(i).performClick();
        }
        Intent open = shadowOf(top).getNextStartedActivity();
        assertEquals(DeviceSizeHistoryWnd.class.getName(), open == null ? null : open.getComponent().getClassName());
        DeviceSizeHistoryWnd wnd = Robolectric.buildActivity(DeviceSizeHistoryWnd.class, open).setup().get();
        TestDevice.settle(40, 50, Duration.ofMillis(200), () -> {
            List<String> text = new ArrayList<>();
            TestDevice.collectText(wnd.getWindow().getDecorView(), text);
            return text.contains("Notes");
        });
        StorageInfoFragment chart = (StorageInfoFragment) wnd.getSupportFragmentManager().findFragmentByTag(StorageInfoFragment.className);
        assertNotNull("the storage chart is shown", chart);
        assertEquals(View.VISIBLE, chart.getChartView().getVisibility());
        assertEquals(View.GONE, chart.requireView().findViewById(2131296692).getVisibility());
        TestDevice.settle(0, 50, Duration.ofMillis(200), () -> !spinnerShown(chart.requireView()));
        assertFalse("no progress spinner turns over the loaded chart", spinnerShown(chart.requireView()));
        assertNotNull("the app list is shown", wnd.getSupportFragmentManager().findFragmentByTag(AppSizeListFragment.TAG));
        List<String> shown = new ArrayList<>();
        TestDevice.collectText(wnd.getWindow().getDecorView(), shown);
        assertTrue("the list shows the installed app: " + shown, shown.contains("Notes"));
        // with its size of the series shown (cache and code); Maps (data alone) and the app of unknown sizes are left out (they read 0 B)
        android.widget.TextView size = wnd.getWindow().getDecorView().findViewWithTag("com.example.notes").findViewById(com.lorsaza.gphone.app2sd.R.id.size_text);
        assertEquals(MiscAppUtils.formatFileSize(3_000_000L, 2, false), size.getText().toString());
        List<String> listed = new ArrayList<>();
        for (Object p : ((AppSizeListFragment) wnd.getSupportFragmentManager().findFragmentByTag(AppSizeListFragment.TAG)).getAppList()) {
            listed.add(((unnamed.AppPackage) p).pkgName);
        }
        assertEquals(Arrays.asList("com.example.notes"), listed);
        // the cursor on the recorded sample labels its free and used space
        chart.getChartView().changeListener.onProgress(Long.MAX_VALUE / 2);
        shown.clear();
        TestDevice.collectText(chart.requireView(), shown);
        String free = "Free: " + MiscAppUtils.formatFileSize(250 * 4096L, 2, false);
        // used space is the storage's size as sold (1000 blocks of 4096 bytes: 4 MB) less the free space
        String used = "Used: " + MiscAppUtils.formatFileSize(4_000_000L - 250 * 4096L, 2, false);
        assertTrue(free + " and " + used + " in " + shown, shown.contains(free) && shown.contains(used));
        assertEquals("the chart's header shows no blank line", 0, blankLinesShown(chart.requireView()));
        // each series' label, in its line's colour, reads on the light page (the cache's orange was 2.3:1, the apps' cyan 2.6:1)
        assertEquals(new ArrayList<>(), faintLines(chart.requireView(), new ArrayList<>()));
        // the value axis steps in round sizes of the units its labels count in (1000 since Android 8)
        List<String> drawn = new ArrayList<>();
        chart.getChartView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
                // each axis label reads on the window (the light theme's labels were light grey, 1.3:1)
                int page = com.google.android.material.color.MaterialColors.getColor(chart.getChartView(), android.R.attr.colorBackground);
                assertTrue(text, androidx.core.graphics.ColorUtils.calculateContrast(paint.getColor(), page) >= 4.5);
            }

            @Override
            public void drawLine(float x0, float y0, float x1, float y1, android.graphics.Paint paint) {
                // and each line, axes and grid (the light theme's were the dark theme's pale greys, 1.5 and 1.8:1)
                int page = com.google.android.material.color.MaterialColors.getColor(chart.getChartView(), android.R.attr.colorBackground);
                assertTrue(Integer.toHexString(paint.getColor()), androidx.core.graphics.ColorUtils.calculateContrast(paint.getColor(), page) >= 2.5);
            }
        });
        String oneMb = MiscAppUtils.formatFileSize(1_000_000L, 2, false);
        assertTrue(oneMb + " on the value axis: " + drawn, drawn.contains(oneMb));
        // a later refresh in the same hour, 500 blocks free, updates the hour's row: opened again, the chart shows it
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500);
        collect(app);
        StorageInfoFragment again = (StorageInfoFragment) Robolectric.buildActivity(DeviceSizeHistoryWnd.class, open).setup().get()
                .getSupportFragmentManager().findFragmentByTag(StorageInfoFragment.className);
        String usedLater = "Used: " + MiscAppUtils.formatFileSize(4_000_000L - 500 * 4096L, 2, false);
        TestDevice.settle(40, 50, Duration.ofMillis(200), () -> {
            again.getChartView().changeListener.onProgress(Long.MAX_VALUE / 2);
            shown.clear();
            TestDevice.collectText(again.requireView(), shown);
            return shown.contains(usedLater);
        });
        assertTrue(usedLater + " in " + shown, shown.contains(usedLater));
        // the chart's menu offers its series
        wnd.invalidateOptionsMenu();
        settle(5);
        android.view.Menu menu = shadowOf(wnd).getOptionsMenu();
        assertNotNull("the chart's series menu is shown", menu == null ? null : menu.findItem(com.lorsaza.gphone.app2sd.R.id.menu_show_data));
        // used space switched off there stays off in the chart opened next, here in the dark theme
        wnd.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, com.lorsaza.gphone.app2sd.wnd.ManageAllAppsTest.titled(menu, "Used space"));
        SettingsFragment.getAppPreferences(app).edit().putString("app_theme2", "0").commit();
        DeviceSizeHistoryWnd dark = Robolectric.buildActivity(DeviceSizeHistoryWnd.class, open).setup().get();
        assertEquals("the series kept", 2 | 8 | 32, ((unnamed.SizeHistogramViewModel) dark.viewModel.getValue()).getSizeHistFlags());
        StorageInfoFragment darkChart = (StorageInfoFragment) dark.getSupportFragmentManager().findFragmentByTag(StorageInfoFragment.className);
        TestDevice.settle(40, 50, Duration.ofMillis(200), () -> {
            darkChart.getChartView().changeListener.onProgress(Long.MAX_VALUE / 2);
            shown.clear();
            TestDevice.collectText(darkChart.requireView(), shown);
            return shown.stream().anyMatch(t -> t.startsWith("Free: "));
        });
        // where the free space's label reads too (its purple was 1.9:1)
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Free: ")));
        assertEquals(new ArrayList<>(), faintLines(darkChart.requireView(), new ArrayList<>()));
    }
}
