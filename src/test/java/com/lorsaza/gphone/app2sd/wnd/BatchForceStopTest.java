package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J8: the batch force-stop window opens the app-info page of each chosen app in turn (no root). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BatchForceStopTest {

    @Test
    public void forceStopOpensTheAppInfoOfEachAppInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.weather", "Weather");
        TestDevice.install(app, "com.example.notes", "Notes");
        BatchSteps.settingsOnDevice(app);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        unnamed.ViewBinder.startForceStop(caller, new ArrayList<>(Arrays.asList("com.example.weather", "com.example.notes")), -1);
        Intent start = shadowOf(caller).getNextStartedActivity();
        assertEquals(BatchForceStopAppsWnd.class.getName(), start.getComponent().getClassName());

        ActivityController<BatchForceStopAppsWnd> c = Robolectric.buildActivity(BatchForceStopAppsWnd.class, start).setup();
        BatchForceStopAppsWnd wnd = c.get();
        BatchSteps.idle(500);
        assertEquals(Arrays.asList("com.example.notes", "com.example.weather"), wnd.allPkgs);

        // the run button asks how to run this time: by hand
        wnd.fab.performClick();
        BatchSteps.answerDialog(wnd, R.id.rb_zero);
        List<String> opened = BatchSteps.followRun(c, Activity.RESULT_CANCELED);
        assertEquals(Arrays.asList("RuntimePermissionsWnd", "com.example.notes", "com.example.weather"), opened);
        assertTrue(wnd.donePkgs.containsAll(opened.subList(1, 3)));
        assertTrue(wnd.selectedPkgs.isEmpty());

        wnd.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
    }
}
