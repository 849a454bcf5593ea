package com.lorsaza.gphone.app2sd.main.PkgChgMgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.SettingsFragment;

/** J43: the system's PACKAGE_ADDED broadcast reaches the app's own components as "package changed". */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    @Test
    public void packageAddedIsPassedOnToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // Settings: no "movable app" notices (on an unsigned build the notice path ends the handling)
        SettingsFragment.getAppPreferences(app).edit().putBoolean("show_notification", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"))
                .setClass(app, PkgChgRecv.class));
        WidgetHome.waitUntil("the package-changed broadcast", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lorsaza.gphone.app2sd.PkgChanged".equals(i.getAction())
                        && app.getPackageName().equals(i.getPackage())));
    }

    @Test
    public void anUpdateIsPassedOnOnceAsReplaced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        SettingsFragment.getAppPreferences(app).edit().putBoolean("show_notification", false).commit();
        // an update: the system sends PACKAGE_ADDED with EXTRA_REPLACING, then PACKAGE_REPLACED
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true).setClass(app, PkgChgRecv.class));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true).setClass(app, PkgChgRecv.class));
        WidgetHome.waitUntil("the package-changed broadcast", () -> changed(app) > 0);
        for (int i = 0; i < 10; i++) WidgetHome.waitUntil("", () -> true);
        assertEquals(1, changed(app));
    }

    private static long changed(Application app) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.lorsaza.gphone.app2sd.PkgChanged".equals(i.getAction())).count();
    }
}
