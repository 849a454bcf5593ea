package com.lorsaza.gphone.app2sd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppSizeCalc;

/**
 * J34: the main widget shows no figures while the size calculation runs, draws them once it reports its end, and a
 * tap opens the widget window.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWidgetTest {

    @Test
    public void widgetFollowsTheCalculationAndOpensTheWidgetWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = WidgetHome.place(app, WidgetProvider.class);
        // status 1: a calculation has started
        app.sendBroadcast(new Intent("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")
                .setPackage(app.getPackageName()).putExtra("su", 1));
        WidgetHome.waitUntil("the n/a text", () -> WidgetHome.find(app, id, R.id.wan) != null
                && app.getString(R.string.a2s_na).equals(text(app, id, R.id.wan)));
        assertEquals("", text(app, id, R.id.wac));
        assertEquals("", text(app, id, R.id.wam));

        // the size calculation reports its end (status 2) to the app's own components
        AppSizeCalc.notifyCalcStatus(2, app, true);
        WidgetHome.waitUntil("the figures", () -> text(app, id, R.id.wac).length() > 0);
        assertNotEquals(app.getString(R.string.a2s_na), text(app, id, R.id.wan));
        assertNotEquals("", text(app, id, R.id.wam));

        Intent started = WidgetHome.tap(app, WidgetHome.find(app, id, R.id.widget_root));
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(0, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
    }

    static String text(Application app, int id, int viewId) {
        return ((TextView) WidgetHome.find(app, id, viewId)).getText().toString();
    }
}
