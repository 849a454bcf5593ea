package com.lorsaza.gphone.app2sd.widget.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import unnamed.AppSizeCalc;
import unnamed.CircleWidgetConfig;
import unnamed.MiscAppUtils;

/**
 * J39: the circle widget draws its storage chart with the chosen figure once the sizes are in, and a tap opens the
 * widget window with the circle settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleWidgetTest {

    @Test
    public void widgetDrawsTheChartAndOpensItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2 GiB free on the data partition; the widget is set to show the free space
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 524288, 524288);
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        CircleWidgetConfig config = CircleWidgetConfig.loadConfig(app, id, 1);
        config.innerStrokeWidth = 2;
        config.saveConfig(app);
        // a size calculation's end, as the size scan reports it: the chart's centre shows the figure
        AppSizeCalc.notifyCalcStatus(2, app, true);
        String free = MiscAppUtils.formatFileSize(2147483648L, 1, false);
        WidgetHome.waitUntil("the free space", () -> WidgetHome.find(app, id, R.id.w_circle_chart) != null
                && free.equals(String.valueOf(WidgetHome.find(app, id, R.id.w_circle_chart).getContentDescription())));
        View chart = WidgetHome.find(app, id, R.id.w_circle_chart);

        Intent started = WidgetHome.tap(app, chart);
        assertNotNull("a tap opens a window", started);
        assertEquals(WidgetMainWnd.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(WidgetMainWnd.WIDGET_TYPE_KEY, -1));
        assertEquals(new ComponentName(app, WidgetCircleConfWnd.class), started.getParcelableExtra(WidgetMainWnd.COMPONENT_KEY));
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // set to the shared storage, emulated on the data partition: the used space is its size as sold (4 GB) less the 2 GiB free
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageEmulated(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, 524288, 524288);
        config.storageType = 1;
        config.innerStrokeWidth = 0;
        config.saveConfig(app);
        AppSizeCalc.notifyCalcStatus(2, app, true);
        String used = MiscAppUtils.formatFileSize(4_000_000_000L - 2147483648L, 1, false);
        WidgetHome.waitUntil("the used space", () -> used.equals(String.valueOf(WidgetHome.find(app, id, R.id.w_circle_chart).getContentDescription())));
    }

    /** Resized in a process that has not run a size calculation yet (the launcher's broadcast starts it), the chart keeps its figure. */
    @Test
    public void resizedWidgetKeepsItsFigure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 524288, 524288);
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        CircleWidgetConfig config = CircleWidgetConfig.loadConfig(app, id, 1);
        config.innerStrokeWidth = 2;
        config.saveConfig(app);
        AppSizeCalc.notifyCalcStatus(2, app, true);
        String free = MiscAppUtils.formatFileSize(2147483648L, 1, false);
        WidgetHome.waitUntil("the free space", () -> WidgetHome.find(app, id, R.id.w_circle_chart) != null
                && free.equals(String.valueOf(WidgetHome.find(app, id, R.id.w_circle_chart).getContentDescription())));
        WidgetCircleProvider.sState = 0;
        WidgetHome.resize(app, WidgetCircleProvider.class, id, 250, 250, 320, 320);
        assertEquals(150, WidgetHome.bitmap(app, id, R.id.w_circle_chart).getWidth());
        assertEquals(free, String.valueOf(WidgetHome.find(app, id, R.id.w_circle_chart).getContentDescription()));
    }
}
