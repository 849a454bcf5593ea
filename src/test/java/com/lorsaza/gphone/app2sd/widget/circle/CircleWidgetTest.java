package com.lorsaza.gphone.app2sd.widget.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J39: the circle widget draws its storage chart, and a tap opens the widget window with the circle settings. */
@RunWith(RobolectricTestRunner.class)
public class CircleWidgetTest {

    @Test
    public void widgetDrawsTheChartAndOpensItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        WidgetHome.waitUntil("the chart", () -> WidgetHome.view(app, id) != null);
        View chart = WidgetHome.view(app, id).findViewById(R.id.w_circle_chart);
        assertNotNull(chart.getContentDescription());

        Intent started = WidgetHome.tap(app, chart);
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
        assertEquals(new ComponentName(app, WidgetCircleConfWnd.class), started.getParcelableExtra(WidgetMainWnd.COMPONENT_KEY));
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
