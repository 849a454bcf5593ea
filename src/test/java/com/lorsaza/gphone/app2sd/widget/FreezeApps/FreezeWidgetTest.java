package com.lorsaza.gphone.app2sd.widget.FreezeApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J36: the freeze widget's update worker draws the widget, and a tap opens the force-stop action. (The count of apps
 * follows a scan that waits for the app's package-size cache, which a fresh test process does not finish loading.)
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeWidgetTest {

    @Test
    public void updateWorkerDrawsTheWidgetAndTapForceStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        int id = WidgetHome.place(app, WidgetFreezeAppsProvider.class);
        // the update worker draws the widget (first with its loading text) and binds the tap
        WidgetHome.waitUntil("the worker's drawing", () -> WidgetHome.find(app, id, 2131297310) != null);
        View icon = WidgetHome.find(app, id, 2131297310);

        Intent started = WidgetHome.tap(app, icon);
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
        assertEquals(new ComponentName(app, WidgetFreezeAppsConfWnd.class), started.getParcelableExtra(WidgetMainWnd.COMPONENT_KEY));
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
