package com.lorsaza.gphone.app2sd.SizeHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppSizeListFragment;
import unnamed.StorageInfoFragment;

/** J21: the drawer's size history window shows the storage chart and the list of apps by size. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSizeHistoryTest {

    @Test
    public void drawerEntryShowsStorageChartAndAppList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        // drawer > Size history (Android 10 and later)
        Intent open = new Intent(app, DeviceSizeHistoryWnd.class);
        DeviceSizeHistoryWnd wnd = Robolectric.buildActivity(DeviceSizeHistoryWnd.class, open).setup().get();
        AppSizeListFragment list = null;
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            list = (AppSizeListFragment) wnd.getSupportFragmentManager().findFragmentByTag(AppSizeListFragment.TAG);
        }
        assertNotNull("the storage chart is shown",
                wnd.getSupportFragmentManager().findFragmentByTag(StorageInfoFragment.className));
        assertNotNull("the app list is shown", list);
        // loaded: with no size history recorded yet the list says so
        View progress = list.requireView().findViewById(2131297653);
        View empty = list.requireView().findViewById(2131296692);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.INVISIBLE, list.getRvApps().getVisibility());
    }
}
