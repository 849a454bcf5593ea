package com.lorsaza.gphone.app2sd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.lorsaza.gphone.app2sd.free.MainWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * J1: the app starts from its launcher intent, runs its start steps and opens the default top window, which
 * lists the installed apps. Also the README's start command: it prints the window's title and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartTest.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppStartTest {

    /** The device has Google Play services, as the start window requires. */
    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class PlayServicesOnDevice {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context, int minVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void launcherStartOpensTheListOfInstalledApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.weather", "Weather");

        // Settings, Start screen: the app manager (the app's own default is the dashboard)
        unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", "app_mgr").commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainWnd.class);
        ActivityController<MainWnd> start = Robolectric.buildActivity(MainWnd.class, launch).setup();
        Intent top = runStartSteps(start);
        assertNotNull("the start steps open the default top window", top);
        assertEquals(ManageAllAppsWnd.class.getName(), top.getComponent().getClassName());

        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class, top).setup().get();
        List<String> shown = waitForList(wnd);
        System.out.println("window: " + wnd.getTitle());
        System.out.println("list: " + shown);
        assertTrue(shown.toString(), shown.contains("Notes"));
        assertTrue(shown.toString(), shown.contains("Weather"));
    }

    @Test
    public void startScreenSettingPicksTheTopWindow() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(com.lorsaza.gphone.app2sd.dash.DashboardWnd.class, unnamed.AppHostActivity.getLauncherClass(app));
        String[][] choices = {{"app2sd", "MoveAppsWnd"}, {"hide_app", "HideAppsWnd"}, {"app_mgr", "ManageAllAppsWnd"},
                {"app_group", "ShowAppsOfGroupsWnd"}};
        for (String[] choice : choices) {
            unnamed.SettingsFragment.getAppPreferences(app).edit().putString("default_top_wnd", choice[0]).commit();
            assertEquals(choice[1], unnamed.AppHostActivity.getLauncherClass(app).getSimpleName());
        }
    }

    private static void install(Application app, String pkg, String label) throws Exception {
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

    /** Answers each start step as a user would, until the start window hands on to the top window. */
    private static Intent runStartSteps(ActivityController<MainWnd> start) {
        Activity host = start.get();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    View agree = ((DialogFragment) f).getDialog().findViewById(R.id.agree_btn);
                    if (agree != null) {
                        agree.performClick();
                    } else {
                        View ok = ((DialogFragment) f).getDialog().findViewById(android.R.id.button1);
                        if (ok != null) ok.performClick();
                    }
                }
            }
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ManageAllAppsWnd.class.getName())) {
                return next;
            }
            // the started window ends with OK and the start window comes back to the front
            start.pause().stop();
            shadowOf(host).receiveResult(next, Activity.RESULT_OK, null);
            start.restart().resume();
        }
        return null;
    }

    private static List<String> waitForList(Activity wnd) throws InterruptedException {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 100 && labels.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            GridView grid = wnd.findViewById(R.id.grid_view);
            Adapter adapter = grid == null ? null : grid.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                View row = adapter.getView(p, null, grid);
                collectText(row, labels);
            }
        }
        return labels;
    }

    private static void collectText(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), out);
        }
    }
}
