package com.lorsaza.gphone.app2sd.widget.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.CircleWidgetConfig;

/** J39: the circle widget's settings window stores the chosen tap action and text for its widget and confirms it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class CircleWidgetConfTest {

    @Test
    public void settingsWindowStoresTheTapActionAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        // the launcher opens the widget's settings window
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetCircleConfWnd.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetCircleConfWnd> conf = Robolectric.buildActivity(WidgetCircleConfWnd.class, configure).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((Spinner) conf.get().findViewById(R.id.wcc_action)).setSelection(3);
        ((EditText) conf.get().findViewById(R.id.wcc_text)).setText("Phone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        conf.pause();

        CircleWidgetConfig stored = CircleWidgetConfig.loadConfig(app, id, 1);
        assertEquals(2, stored.textAlignment);
        assertEquals("Phone", stored.innerText);
        assertEquals(Activity.RESULT_OK, shadowOf(conf.get()).getResultCode());
        assertEquals(id, shadowOf(conf.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    /** A circle widget added from the widget window's widgets page opens its settings window once the launcher places it. */
    @Test
    public void widgetAddedFromTheWidgetWindowOpensItsSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher pins on request and answers through the app's callback with the new widget's id
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class,
                new Intent(app, WidgetMainWnd.class).putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 0)).setup().get();
        WidgetHome.waitUntil("the widgets page", () -> wnd.adapter.findRegisteredFragment() != null);
        ViewGroup list = wnd.adapter.findRegisteredFragment().requireView().findViewById(R.id.widget_list);
        String name = app.getString(R.string.widget_circle_name);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.widget_row_name)).getText())) {
                list.getChildAt(i).findViewById(R.id.widget_row_add).performClick();
            }
        }
        Intent[] opened = {null};
        WidgetHome.waitUntil("the settings window", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && WidgetCircleConfWnd.class.getName().equals(i.getComponent().getClassName())) {
                    opened[0] = i;
                }
            }
            return opened[0] != null;
        });
        int[] placed = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, WidgetCircleProvider.class));
        assertEquals(1, placed.length);
        assertEquals(placed[0], opened[0].getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
