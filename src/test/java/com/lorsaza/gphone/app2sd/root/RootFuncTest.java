package com.lorsaza.gphone.app2sd.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J16: the root functions are switched on in the settings, but the device has no su: the app keeps to its
 * non-root path (the system uninstall dialog) and never opens the root window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class RootFuncTest {

    @Test
    public void withoutSuTheRootUninstallerIsNotUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        unnamed.SettingsFragment.getAppPreferences(app).edit().putBoolean("root_access", true)
                .putBoolean("root_uninstaller", true).putBoolean("root_freeze_app", true).commit();
        assertFalse(unnamed.RootUtils.isDeviceRooted());
        assertFalse(PrefWnd.isRootUninstallerEnabled(app));
        assertFalse(PrefWnd.isRootFreezeEnabled(app));

        unnamed.NetworkUtils.getInstance().sizeCache.loadAllSizes(app, (changed, pending) -> { });
        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class).setup().get();
        ManageAllAppsFrg list = (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main);
        long start = System.nanoTime();
        for (int i = 0; (list.appPackages == null || list.appPackages.length == 0) && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 50, java.time.Duration.ofMillis(200));
        }
        // a long press on the app starts selection mode; its Uninstall item
        android.widget.GridView grid = wnd.findViewById(R.id.grid_view);
        int p = TestDevice.positionOf(grid, "Weather");
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(p, null, grid), p, grid.getAdapter().getItemId(p));
        list.actionMode.getMenu().performIdentifierAction(R.id.uninstall, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, next.getAction());
        assertEquals("com.example.weather", next.getData().getSchemeSpecificPart());
    }
}
