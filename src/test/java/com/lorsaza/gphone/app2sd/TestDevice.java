package com.lorsaza.gphone.app2sd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The test device: Play services on it, apps installed on it, and the text that a window shows. */
public final class TestDevice {

    /** The device has Google Play services, as the start window requires. */
    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class PlayServicesOnDevice {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context, int minVersion) {
            // the library's check of the app's own manifest runs as on a device; only the device's answer is given
            com.google.android.gms.common.GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, minVersion);
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Every test's app start as on a device (robolectric.properties names it): the manifest's App Startup provider is
     * created before the application's onCreate and runs the initializers its meta-data lists (WorkManager among them).
     * Robolectric installs no manifest providers, so the start's coroutines each initialized WorkManager on first use
     * (WorkManagerHelper.getWorkManagerImpl) and raced: the loser's initialize threw and its schedule was lost.
     */
    @Implements(value = unnamed.BaseApplication2.class, isInAndroidSdk = false)
    public static class ProvidersFirst extends org.robolectric.shadows.ShadowApplication {
        @org.robolectric.annotation.RealObject unnamed.BaseApplication2 app;

        @Implementation
        protected void onCreate() throws android.content.pm.PackageManager.NameNotFoundException {
            android.content.pm.ProviderInfo startup = app.getPackageManager().getProviderInfo(new android.content.ComponentName(
                    app, androidx.startup.InitializationProvider.class), android.content.pm.PackageManager.GET_META_DATA);
            new androidx.startup.InitializationProvider().attachInfo(app, startup);
            org.robolectric.util.reflector.Reflector.reflector(Start.class, app).onCreate();
        }

        @org.robolectric.util.reflector.ForType(unnamed.BaseApplication2.class)
        interface Start {
            @org.robolectric.util.reflector.Direct
            void onCreate();
        }
    }

    public static void install(Application app, String pkg, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        // an app that the launcher can open
        android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    public static void collectText(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }

    /**
     * True while a wait that began at start (System.nanoTime()) may go on: a minute by wall clock, as the app's
     * background threads may take long on a slow or loaded machine.
     */
    public static boolean waiting(long start) {
        return System.nanoTime() - start < 60_000_000_000L;
    }

    /**
     * Holds kotlinx's DefaultExecutor thread, on which the app's time limits on the Default dispatcher are timed by
     * wall clock, until the returned latch is counted down (in a finally), so no such limit ends a wait before a test
     * has seen it under way on a loaded machine.
     */
    public static java.util.concurrent.CountDownLatch holdDefaultExecutor() throws InterruptedException {
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        kotlinx.coroutines.DefaultExecutor.INSTANCE.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> {
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        if (!held.await(60, java.util.concurrent.TimeUnit.SECONDS)) {
            release.countDown();
            throw new AssertionError("the timer thread is held");
        }
        return release;
    }

    /**
     * One turn of a wait: idles the main looper, moving the device clock on by the step in the first turns, then by
     * 20 ms a turn (each turn sleeps at least that long), so that a longer wait by wall clock fires none of the app's own
     * time limits sooner than a device would, while its polls on the main thread (a database pass that meets one
     * running waits for it so) still come due.
     */
    public static void idle(int turn, int turns, java.time.Duration step) {
        if (turn < turns) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(step);
        } else {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * Settles as a fixed wait of the given turns did (a sleep, then the device clock on by the step), then goes on by
     * wall clock, the device clock no faster, until the check holds; fails when it never does.
     */
    public static void settle(int turns, long sleepMillis, java.time.Duration step, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        long start = System.nanoTime();
        boolean held = false;
        for (int i = 0; (i < turns || !(held = done.getAsBoolean())) && waiting(start); i++) {
            Thread.sleep(sleepMillis);
            idle(i, turns, step);
        }
        if (!held && !done.getAsBoolean()) throw new AssertionError("timed out settling");
    }

    /** Waits until the window holds the dialog fragment of the tag, and returns it (null when none came). */
    public static androidx.fragment.app.DialogFragment waitForDialog(androidx.fragment.app.FragmentActivity wnd, String tag)
            throws InterruptedException {
        androidx.fragment.app.DialogFragment dialog = null;
        long start = System.nanoTime();
        for (int i = 0; dialog == null && waiting(start); i++) {
            Thread.sleep(100);
            idle(i, 30, java.time.Duration.ofMillis(200));
            dialog = (androidx.fragment.app.DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return dialog;
    }

    /** Waits until the window's app list shows rows, and returns the texts that they show. */
    public static List<String> waitForList(android.app.Activity wnd) throws InterruptedException {
        List<String> labels = new java.util.ArrayList<>();
        long start = System.nanoTime();
        for (int i = 0; labels.isEmpty() && waiting(start); i++) {
            Thread.sleep(100);
            idle(i, 100, java.time.Duration.ofMillis(200));
            android.widget.GridView grid = wnd.findViewById(R.id.grid_view);
            android.widget.Adapter adapter = grid == null ? null : grid.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                collectText(adapter.getView(p, null, grid), labels);
            }
        }
        return labels;
    }

    /** The position of the list row that shows the label, or -1. */
    public static int positionOf(android.widget.GridView grid, String label) {
        android.widget.Adapter adapter = grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            List<String> texts = new java.util.ArrayList<>();
            collectText(adapter.getView(p, null, grid), texts);
            if (texts.contains(label)) return p;
        }
        return -1;
    }

    /** The name of each main window, alike in every drawer, the start-screen setting and the dashboard's tiles. */
    public static final java.util.Map<Object, String> WINDOW_NAMES = java.util.Map.of(
            com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd.class, "Size history",
            com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd.class, "App groups",
            com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd.class, "Manage apps",
            com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd.class, "Move apps",
            com.lorsaza.gphone.app2sd.wnd.HideAppsWnd.class, "Hide apps",
            com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd.class, "Archive apps",
            com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd.class, "Freeze apps",
            com.lorsaza.gphone.app2sd.dash.DashboardWnd.class, "Dashboard",
            com.lorsaza.gphone.app2sd.wnd.AboutWnd.class, "About");

    /**
     * Taps each entry of a main window's drawer that names a window of the app and checks the window it opens (its own
     * entry none; Settings and Root tools the settings at their own page): each main window has its own drawer code,
     * on one of three menus (the target, then the entry's id in each menu).
     */
    public static void drawerOpensTheNamedWindows(unnamed.DrawerActivity wnd) {
        Object[][] named = {
                {com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd.class, R.id.nav_menu_home, R.id.action_manage_apps, R.id.menu_slide_manage_all_apps},
                {com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd.class, R.id.nav_menu_move, R.id.action_move_apps, R.id.menu_slide_move_apps},
                {com.lorsaza.gphone.app2sd.wnd.HideAppsWnd.class, R.id.nav_menu_hide, R.id.action_hide_apps, R.id.menu_slide_hide_app},
                {com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd.class, R.id.nav_menu_archive, R.id.action_archive_apps, R.id.menu_slide_archive},
                {com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd.class, R.id.nav_menu_freeze, R.id.action_autostart, R.id.menu_slide_freeze},
                {com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd.class, R.id.nav_menu_by_group, R.id.action_show_apps, R.id.menu_slide_manage_by_group},
                {com.lorsaza.gphone.app2sd.dash.DashboardWnd.class, R.id.nav_menu_size_graph, R.id.action_dashboard, R.id.menu_slide_usage_stats},
                {com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd.class, R.id.nav_menu_size_history, R.id.action_history, R.id.menu_slide_device_size_history},
                {com.lorsaza.gphone.app2sd.wnd.AboutWnd.class, R.id.nav_menu_better_gui, R.id.action_about, R.id.menu_slide_about},
                {1, R.id.nav_menu_pref, R.id.action_aui_settings, R.id.menu_slide_preferences},
                {2, R.id.nav_menu_my_icons, R.id.action_auus_settings, R.id.menu_slide_purchase}};
        androidx.appcompat.view.menu.MenuBuilder drawer = new androidx.appcompat.view.menu.MenuBuilder(wnd);
        wnd.inflateDrawerMenu(wnd.getMenuInflater(), drawer);
        while (shadowOf(wnd).getNextStartedActivity() != null) {
        }
        int tapped = 0;
        List<String> current = new java.util.ArrayList<>();
        for (Object[] entry : named) {
            for (int i = 1; i < entry.length; i++) {
                android.view.MenuItem item = drawer.findItem((Integer) entry[i]);
                if (item == null) continue; // the entry's id in another menu
                tapped++;
                boolean handled = wnd.onDrawerMenuItemClick(item);
                Intent next = shadowOf(wnd).getNextStartedActivity();
                if (entry[0] == wnd.getClass()) {
                    current.add(item.getTitle().toString());
                    org.junit.Assert.assertNull(item.getTitle() + " is this window", next);
                    continue;
                }
                org.junit.Assert.assertTrue(item.getTitle().toString(), handled);
                if (entry[0] instanceof Integer) {
                    org.junit.Assert.assertEquals(com.lorsaza.gphone.app2sd.wnd.PrefWnd.class.getName(), next.getComponent().getClassName());
                    org.junit.Assert.assertEquals(item.getTitle().toString(), entry[0],
                            next.getIntExtra(com.lorsaza.gphone.app2sd.wnd.PrefWnd.sourceExtra, 0));
                } else {
                    org.junit.Assert.assertEquals(item.getTitle().toString(), ((Class<?>) entry[0]).getName(), next.getComponent().getClassName());
                    org.junit.Assert.assertEquals(WINDOW_NAMES.get(entry[0]), item.getTitle().toString());
                }
            }
        }
        org.junit.Assert.assertEquals("the drawer's entries", named.length, tapped);
        // the drawer marks this window's entry, it alone, as the current one
        androidx.recyclerview.widget.RecyclerView list = wnd.getDrawerMenuList();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        List<String> marked = new java.util.ArrayList<>();
        for (int p = 1; p < adapter.getItemCount(); p++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(p));
            adapter.bindViewHolder(row, p);
            if (row.itemView.getBackground() != null && row.itemView.getBackground().getCurrent() instanceof android.graphics.drawable.GradientDrawable) collectText(row.itemView, marked);
        }
        org.junit.Assert.assertEquals("the drawer's current entry", current, marked);
    }
}
