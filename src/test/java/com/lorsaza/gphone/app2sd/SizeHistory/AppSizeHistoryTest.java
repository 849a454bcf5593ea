/*
 * Robolectric tests of the app size history window. Each test builds the window from an intent
 * made one of two ways: by the launcher helper on a bare activity, or by clicking the details
 * window's button. It then checks the window's action bar, chart fragment, view model or colours.
 * History rows are written straight into the app database's _app_size_his table with type 32,
 * under the pid the intent carries, so the chart finds them when the window loads. The test that
 * flips the shared purchase flag sets it back to false after each pass.
 */
package com.lorsaza.gphone.app2sd.SizeHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppPackage;
import unnamed.PackageStateViewModel;
import unnamed.SizeHistoryFragment;
import unnamed.SizeHistoryLauncher;

/** J22: an app's size history opens for that app, with its name and the history chart. */
@RunWith(RobolectricTestRunner.class)
public class AppSizeHistoryTest {

    /**
     * Builds the intent on a plain FragmentActivity, so no app list is needed. The last AppPackage
     * argument is the pid that the intent carries on. A pid of 0 is what the closing test passes
     * to get an app with no history record.
     */
    private static Intent launch(long pid) {
        FragmentActivity details = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppPackage row = new AppPackage("com.example.notes", "Notes", 3, "1.2", 0L, 0L, 0, true, pid);
        new SizeHistoryLauncher(details, "com.example.notes", "Notes", row).invoke();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(AppSizeHistoryWnd.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The app's details, opened from the app list, and their "Size history" button: the window opens for the app's record in the app database. */
    private static Intent launchFromDetails() throws Exception {
        // The package is installed on the test device first, so the app list opened next has a
        // Notes row to open details from.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        com.lorsaza.gphone.app2sd.wnd.AppOptsWnd details = com.lorsaza.gphone.app2sd.wnd.AppDetailsTest.openDetailsFromList(app, "Notes");
        java.util.ArrayList<android.view.View> button = new java.util.ArrayList<>();
        // findViewsWithText matches every view with that text, so the next line keeps only shown
        // Button instances before the first one is clicked.
        details.getWindow().getDecorView().findViewsWithText(button, "Size history", android.view.View.FIND_VIEWS_WITH_TEXT);
        button.removeIf(v -> !(v instanceof android.widget.Button) || !v.isShown());
        // The window opens for the app's record in the app table, so the row must exist before the
        // click.
        com.lorsaza.gphone.app2sd.wnd.AppDetailsTest.waitForAppTableRow("com.example.notes");
        button.get(0).performClick();
        Intent[] started = {null};
        // The lambda cannot assign a local variable, so the started intent is held in a
        // one-element array while settle polls until it appears.
        TestDevice.settle(0, 50, Duration.ofMillis(200), () -> (started[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(AppSizeHistoryWnd.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    @org.robolectric.annotation.Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
    public void historyOpensForTheChosenApp() throws Exception {
        Intent open = launchFromDetails();
        // sizes of this app recorded by the history work (type 32): 30 GB of cache three days ago, 1 MB a day ago, 2 MB an hour ago
        long now = System.currentTimeMillis();
        // Each pair is {upt_time, cache bytes}; the pid comes from the opened intent, so the rows
        // belong to the record the window will load.
        for (long[] row : new long[][] {{now - 3 * 86_400_000L, 30_000_000_000L}, {now - 86_400_000L, 1_000_000L}, {now - 3_600_000L, 2_000_000L}}) {
            com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO _app_size_his"
                    + " (upt_time,type,pid,ver_code,ver_name,code,data,cache,ext_code,ext_data,ext_cache) VALUES (?,32,?,3,'1.2',4096,0,?,0,0,0)",
                    new Object[] {row[0], open.getLongExtra(PackageStateViewModel.KEY_PID, 0L), row[1]});
        }
        assertEquals("com.example.notes", open.getStringExtra(PackageStateViewModel.KEY_PKG_NAME));
        AppSizeHistoryWnd wnd = Robolectric.buildActivity(AppSizeHistoryWnd.class, open).setup().get();
        long start = System.nanoTime();
        // Waits for both the subtitle and the chart fragment, sleeping 50 ms and idling between
        // checks, for as long as TestDevice.waiting(start) allows.
        for (int i = 0; (wnd.getSupportActionBar().getSubtitle() == null
                || wnd.getSupportFragmentManager().findFragmentByTag(SizeHistoryFragment.TAG) == null) && TestDevice.waiting(start); i++) {
            Thread.sleep(50);
            TestDevice.idle(i, 10, Duration.ofMillis(200));
        }
        assertEquals("Notes", wnd.getSupportActionBar().getSubtitle().toString());
        SizeHistoryFragment chart = (SizeHistoryFragment) wnd.getSupportFragmentManager().findFragmentByTag(SizeHistoryFragment.TAG);
        // The chart view may become visible only after loading, so this polls for it before
        // asserting.
        TestDevice.settle(20, 50, Duration.ofMillis(200), () -> chart.getChartView().isShown());
        assertTrue("the chart shows the recorded size", chart.getChartView().isShown());
        // the cursor half an hour ago labels the sizes recorded an hour ago
        chart.getChartView().changeListener.onProgress(now - 1_800_000L);
        // Exactly one shown view must carry the 2,000,000-byte cache size, formatted the way the
        // label formats it.
        java.util.ArrayList<android.view.View> label = new java.util.ArrayList<>();
        chart.requireView().findViewsWithText(label, "Cache: " + unnamed.MiscAppUtils.formatFileSize(2_000_000L, 2, false), android.view.View.FIND_VIEWS_WITH_TEXT);
        label.removeIf(v -> !v.isShown());
        assertEquals(1, label.size());
        // scrolled to the 30 GB days and back, the chart draws a few grid lines on its shrinking scale (it drew 100,000 a frame)
        chart.getChartView().seekTo(now - 3 * 86_400_000L);
        // Idling a second after the seek to three days ago lets the chart settle on the 30 GB
        // scale before it is moved back to four hours ago.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chart.getChartView().seekTo(now - 4 * 3_600_000L);
        int[] lines = {0};
        // A 1x1 canvas whose drawLine only counts calls. The assertion inside fails the draw when
        // the count reaches 1000, and the next check needs at least one line.
        chart.getChartView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                assertTrue("grid lines drawn: " + lines[0], ++lines[0] < 1000);
            }
        });
        assertTrue("the chart is drawn", lines[0] > 0);
    }

    /** The sizes recorded over a day ago are the PRO version's: an unpaid user's chart masks those days and its cursor there shows no size; a paid user's shows them. */
    @Test
    public void sizesOverADayOldShowOnlyForAPaidUser() throws Exception {
        // A single 30 GB row three days old, under pid 7, the pid that launch(7L) passes.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 86_400_000L;
        com.lorsaza.gphone.app2sd.group.MyAppsDb.getInstance().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO _app_size_his"
                + " (upt_time,type,pid,ver_code,ver_name,code,data,cache,ext_code,ext_data,ext_cache) VALUES (?,32,7,3,'1.2',4096,0,?,0,0,0)",
                new Object[] {threeDaysAgo, 30_000_000_000L});
        for (boolean paid : new boolean[] {false, true}) {
            // purchased is static state shared with every other test, so the finally block always
            // returns it to false.
            unnamed.AdsState.INSTANCE.purchased.set(paid);
            try {
                AppSizeHistoryWnd wnd = Robolectric.buildActivity(AppSizeHistoryWnd.class, launch(7L)).setup().get();
                SizeHistoryFragment chart = (SizeHistoryFragment) wnd.getSupportFragmentManager().findFragmentByTag(SizeHistoryFragment.TAG);
                TestDevice.settle(20, 50, Duration.ofMillis(200), () -> chart.getChartView().isShown());
                // The cursor sits one hour after that row. A paid user then sees one label with
                // its 30 GB cache and an unpaid user sees none.
                chart.getChartView().changeListener.onProgress(threeDaysAgo + 3_600_000L);
                java.util.ArrayList<android.view.View> label = new java.util.ArrayList<>();
                chart.requireView().findViewsWithText(label, "Cache: " + unnamed.MiscAppUtils.formatFileSize(30_000_000_000L, 2, false), android.view.View.FIND_VIEWS_WITH_TEXT);
                label.removeIf(v -> !v.isShown());
                assertEquals("paid " + paid, paid ? 1 : 0, label.size());
                boolean[] masked = {false};
                // A drawColor call with 0xC0000000 is taken as the mask over the older days; only
                // the unpaid pass may make one.
                chart.getChartView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawColor(int color) {
                        masked[0] |= color == 0xC0000000;
                    }
                });
                assertEquals("paid " + paid, !paid, masked[0]);
            } finally {
                unnamed.AdsState.INSTANCE.purchased.set(false);
            }
        }
    }

    /** The window takes the app's colour of the theme's lightness: the theme's text reads on it, the status bar's icons on its bar (dark grey behind dark text in the light theme, 1.1:1). */
    @Test
    public void textAndStatusBarReadOnTheAppColourInBothThemes() throws Exception {
        // The app_theme2 preference is written before each window is built, so every window is
        // created under the theme being tested.
        for (String theme : new String[] {"1", "0"}) { // light, dark
            unnamed.SettingsFragment.getAppPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("app_theme2", theme).commit();
            AppSizeHistoryWnd wnd = Robolectric.buildActivity(AppSizeHistoryWnd.class, launch(7L)).setup().get();
            android.view.View root = wnd.findViewById(com.lorsaza.gphone.app2sd.R.id.app_size_history_rootLayout);
            TestDevice.settle(0, 50, Duration.ofMillis(100), () -> root.getBackground() != null && wnd.findViewById(com.lorsaza.gphone.app2sd.R.id.tv_date) != null);
            int colour = ((android.graphics.drawable.ColorDrawable) root.getBackground()).getColor();
            android.widget.TextView date = wnd.findViewById(com.lorsaza.gphone.app2sd.R.id.tv_date);
            // 4.5:1 is the contrast floor for the date text on the root background and, on the
            // next line, for the status bar icons (black when light status bars are set, white
            // otherwise) on the status bar colour.
            assertTrue(theme, androidx.core.graphics.ColorUtils.calculateContrast(date.getCurrentTextColor(), colour) >= 4.5);
            boolean darkIcons = androidx.core.view.WindowCompat.getInsetsController(wnd.getWindow(), wnd.getWindow().getDecorView()).isAppearanceLightStatusBars();
            assertTrue(theme, androidx.core.graphics.ColorUtils.calculateContrast(darkIcons ? 0xFF000000 : 0xFFFFFFFF, wnd.getWindow().getStatusBarColor()) >= 4.5);
        }
    }

    @Test
    public void appWithoutHistoryRecordClosesAtOnce() {
        // Pid 0 stands for an app with no history record: the window finishes during setup and
        // never adds the chart fragment.
        AppSizeHistoryWnd wnd = Robolectric.buildActivity(AppSizeHistoryWnd.class, launch(0L)).setup().get();
        assertTrue(wnd.isFinishing());
        assertNull(wnd.getSupportFragmentManager().findFragmentByTag(SizeHistoryFragment.TAG));
    }

    @Test
    public void chosenChartTimeSurvivesRotation() {
        // The view model keeps the time the chart cursor was moved to, and a rebuilt chart starts
        // there; resuming the window must not overwrite it.
        ActivityController<AppSizeHistoryWnd> open = Robolectric.buildActivity(AppSizeHistoryWnd.class, launch(7L)).setup();
        // The cursor is moved to a day ago through the chart's change listener. The activity is
        // then recreated, and the view model fetched from the new instance must still hold pid 7
        // and that time.
        long yesterday = System.currentTimeMillis() - 86_400_000L;
        ((SizeHistoryFragment) open.get().getSupportFragmentManager().findFragmentByTag(SizeHistoryFragment.TAG)).getChartView().changeListener.onProgress(yesterday);
        open.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PackageStateViewModel model = new ViewModelProvider(open.get()).get(PackageStateViewModel.class);
        assertEquals(7L, model.getPid());
        // sizeState holds a Number, so it is widened with longValue before comparing.
        assertEquals(yesterday, ((Number) model.sizeState.getValue()).longValue());
    }
}
