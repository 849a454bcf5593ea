package com.lorsaza.gphone.app2sd.widget.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableObjectLongMap;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppSizeCalc;
import unnamed.CircleWidgetConfig;

/**
 * J39: the circle widget's settings window previews the chart, the figure shown marking its own arc, and stores the chosen
 * tap action and text for its widget and confirms it, redrawing the widget as it is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class CircleWidgetConfTest {

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void settingsWindowStoresTheTapActionAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 1000 blocks of 4096 bytes, 250 free; the last size calculation found 1 MB of cache
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        MutableObjectLongMap<String> totals = new MutableObjectLongMap<>();
        for (String key : new String[] {"cs", "ics", "cbitcs", "icbitcs", "ecs", "ecbitcs"}) totals.put(key, key.startsWith("e") ? 0L : 1_000_000L);
        AppSizeCalc.saveCalcResults(app, totals, new MutableObjectIntMap<>());
        int id = WidgetHome.place(app, WidgetCircleProvider.class);
        AppSizeCalc.notifyCalcStatus(2, app, true); // its end, as the size scan reports it
        // the launcher opens the widget's settings window
        Intent configure = WidgetHome.configure(app, WidgetCircleProvider.class, WidgetCircleConfWnd.class, id);
        ActivityController<WidgetCircleConfWnd> conf = Robolectric.buildActivity(WidgetCircleConfWnd.class, configure).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WidgetHome.waitUntil("the figures, which a worker thread reads", () -> conf.get().view.config.totalSpace > 0);
        // the figure shown, clearable cache by default, marks its arc, which lies over the start of the used arc after the free one
        CircleWidgetConfig shown = conf.get().view.config;
        assertEquals(1, shown.innerStrokeWidth);
        float total = shown.totalSpace, cache = 360F * (shown.availableSpace / total);
        assertEquals(Arrays.asList(360F * (shown.freeSpace / total), 360F * (shown.usedSpace / total), cache, cache), sweeps(conf.get().view));
        ((EditText) conf.get().findViewById(R.id.wcc_text)).setText("Phone");
        select(conf.get().findViewById(R.id.wcc_show), "Used space");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the tap action chosen last, which only leaving the window stores
        select(conf.get().findViewById(R.id.wcc_action), "Open the app");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        conf.pause();
        // leaving the window redraws the widget with the figure chosen: the used space, the 4 MB as sold less 250 free blocks
        assertEquals(unnamed.MiscAppUtils.formatFileSize(4_000_000L - 250 * 4096L, 1, false),
                String.valueOf(WidgetHome.find(app, id, R.id.w_circle_chart).getContentDescription()));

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
        View add = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.widget_row_name)).getText())) {
                (add = list.getChildAt(i).findViewById(R.id.widget_row_add)).performClick();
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
        // its Add was on (performClick taps a button that is off as well)
        assertTrue(add.isEnabled());
    }

    /** Before Android 8, which brought the pin request, the widgets page lists the widgets with their Add off. */
    @Test
    public void belowAndroid8TheWidgetsPageOffersNoAdd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        // the app's own permission for its private receivers below Android 13, which a device grants it
        shadowOf(app).grantPermissions(app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            WidgetMainWnd wnd = Robolectric.buildActivity(WidgetMainWnd.class,
                    new Intent(app, WidgetMainWnd.class).putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 0)).setup().get();
            WidgetHome.waitUntil("the widgets page", () -> wnd.adapter.findRegisteredFragment() != null);
            ViewGroup list = wnd.adapter.findRegisteredFragment().requireView().findViewById(R.id.widget_list);
            assertEquals(6, list.getChildCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                assertFalse(list.getChildAt(i).findViewById(R.id.widget_row_add).isEnabled());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Picks the spinner's entry that reads the label, as the user does. */
    private static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) if (label.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
    }

    /** The sweeps of the arcs that the preview's renderer draws, in drawing order. */
    private static List<Float> sweeps(PreviewView preview) {
        Canvas screen = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        preview.draw(screen);
        // Robolectric's Paint keeps its alpha apart from setColor, so the renderer's alpha checks would skip every arc
        for (Paint paint : new Paint[] {preview.renderer.progressPaint, preview.renderer.secondaryPaint, preview.renderer.highlightPaint}) {
            paint.setAlpha(255);
        }
        List<Float> sweeps = new ArrayList<>();
        preview.renderer.canvas = new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                sweeps.add(sweep);
            }
        };
        preview.draw(screen);
        return sweeps;
    }
}
