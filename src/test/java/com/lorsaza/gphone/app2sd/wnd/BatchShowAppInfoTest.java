/*
 * Drives the "App info" batch from the app manager through to the system pages it opens. Three
 * apps are installed and a Settings app-details screen is registered. Two apps are selected in the
 * list page and its run action starts the batch window. That window is then built from the
 * recorded intent, and its run is followed screen by screen.
 */
package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J12: "App info" on the apps selected in the app manager opens each one's system info page in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchShowAppInfoTest {

    @Test
    public void appInfoOfTheSelectedAppsOpensInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.clock", "Clock");
        // Registers an activity that answers ACTION_APPLICATION_DETAILS_SETTINGS for "package"
        // URIs, so the info intents the batch starts resolve on the test device.
        BatchSteps.settingsOnDevice(app);

        ManageAllAppsWnd wnd = Robolectric.buildActivity(ManageAllAppsWnd.class).setup().get();
        ManageAllAppsFrg list = (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(BatchSteps.waitForPage(list).contains("com.example.clock"));

        // The monitor must be in place before the action runs, or the batch window's intent would
        // not be captured as a parceled copy.
        List<Intent> started = BatchSteps.recordStarts();
        BatchSteps.select(list, "com.example.weather", "com.example.notes");
        list.actionMode.getMenu().performIdentifierAction(R.id.run, 0);
        // Runs the main-looper work queued by the menu action before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent info = BatchSteps.takeStart(started, wnd);
        assertEquals(BatchShowAppInfoWnd.class.getName(), info.getComponent().getClassName());

        ActivityController<BatchShowAppInfoWnd> c = Robolectric.buildActivity(BatchShowAppInfoWnd.class, info).setup();
        BatchShowAppInfoWnd batch = c.get();
        // Five steps of 100 ms looper time each, so the window can finish loading before its run
        // button is tapped.
        BatchSteps.idle(500);
        batch.fab.performClick();
        // Each info page comes back with RESULT_CANCELED, as a user leaving with Back; the result
        // is each page's package, read from its data URI.
        List<String> opened = BatchSteps.followRun(c, Activity.RESULT_CANCELED);
        // Notes comes before weather even though weather was selected first.
        assertEquals(Arrays.asList("com.example.notes", "com.example.weather"), opened);
    }
}
