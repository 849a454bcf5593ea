/*
 * Runs the uninstall batch that starts from the dashboard's rarely used card. Usage stats are
 * seeded for two apps, and the test waits until the card has selected both. Its uninstall button
 * then starts the batch window, which is built from the recorded intent. The first uninstall
 * request is for notes: the test deletes that package and answers OK. BatchSteps.followRun then
 * cancels each later request, so only weather is left, both in what was asked and in the window's
 * list.
 */
package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J9: "Uninstall" on the dashboard's rarely used apps opens the system uninstall dialog of each app in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchUninstallTest {

    @Test
    public void uninstallAsksTheSystemForEachAppInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.notes", "Notes");
        // the usage stats: both were first used 30 days ago and not since yesterday
        long now = System.currentTimeMillis();
        for (String pkg : new String[] {"com.example.weather", "com.example.notes"}) {
            // First timestamp is 30 days back (86,400,000 ms × 30 = 2,592,000,000 ms before now)
            // and last is one day back, so neither app was used within the last day.
            shadowOf(app.getSystemService(android.app.usage.UsageStatsManager.class)).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_BEST,
                    org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setFirstTimeStamp(now - 86_400_000L * 30).setLastTimeStamp(now - 86_400_000L).build());
        }

        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        // the rarely used card lists them (in name order) from the usage-stats scan
        TestDevice.settle(5, 100, java.time.Duration.ofMillis(200), () -> {
            // The condition polled: the card fragment exists and has picked at least two packages;
            // either check may fail while the scan is still running.
            unnamed.AppListFragment2 card = (unnamed.AppListFragment2) dash.getSupportFragmentManager().findFragmentByTag(unnamed.AppListFragment2.TAG);
            return card != null && card.selectedPackages.size() >= 2;
        });
        // Looked up again because the fragment found inside the lambda is local to it.
        unnamed.AppListFragment2 rarelyUsed = (unnamed.AppListFragment2) dash.getSupportFragmentManager().findFragmentByTag(unnamed.AppListFragment2.TAG);
        String summary = ((android.widget.TextView) rarelyUsed.getView().findViewById(R.id.tvSubTitle)).getText().toString();
        assertTrue(summary, summary.startsWith("2 apps, "));
        // Registered before the click, so the batch window's intent is recorded as a parceled
        // copy.
        List<Intent> started = BatchSteps.recordStarts();
        rarelyUsed.getView().findViewById(R.id.btnUninstallApps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first recorded start and drops the dashboard's own Robolectric record of it.
        Intent uninstall = BatchSteps.takeStart(started, dash);
        assertEquals(BatchUninstallAppsWnd.class.getName(), uninstall.getComponent().getClassName());

        ActivityController<BatchUninstallAppsWnd> c = Robolectric.buildActivity(BatchUninstallAppsWnd.class, uninstall).setup();
        BatchUninstallAppsWnd batch = c.get();
        BatchSteps.idle(500);
        // allPkgs lists notes before weather, which is name order; it is checked again after the
        // run.
        assertEquals(Arrays.asList("com.example.notes", "com.example.weather"), batch.allPkgs);
        // the run button shows the theme's uninstall image
        assertNotNull(batch.fab.getDrawable());
        batch.fab.performClick();
        // the user confirms the first dialog and cancels the second
        BatchSteps.idle(1000);
        // The first screen the batch starts after its run button and one second of idling.
        Intent first = shadowOf(batch).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, first.getAction());
        // the system's uninstaller takes the request only from an app that asks for it
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.REQUEST_DELETE_PACKAGES));
        assertEquals("com.example.notes", first.getData().getSchemeSpecificPart());
        // Removing notes before answering OK makes it look as if the system uninstaller really
        // deleted it, as a confirmed dialog would.
        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        // Pause and stop, then restart and resume, stand for the uninstall dialog covering the
        // window; the result is delivered in between, as on a device.
        c.pause().stop();
        shadowOf(batch).receiveResult(first, Activity.RESULT_OK, null);
        c.restart().resume();
        // Every later request gets RESULT_CANCELED, so weather is never deleted; only its package
        // name comes back.
        List<String> rest = BatchSteps.followRun(c, Activity.RESULT_CANCELED);
        assertEquals(Collections.singletonList("com.example.weather"), rest);
        // The window has dropped the uninstalled notes and keeps the cancelled weather.
        assertEquals(Collections.singletonList("com.example.weather"), batch.allPkgs);
    }
}
