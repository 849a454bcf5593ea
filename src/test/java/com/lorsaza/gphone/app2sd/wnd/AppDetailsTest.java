package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J4: the details window of the tapped app shows that app, and its buttons act on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppDetailsTest {

    @Test
    public void detailsOfTheTappedAppShowAndItsPlayStoreButtonOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, "com.example.notes", "Notes");
        TestDevice.install(app, "com.example.weather", "Weather");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.weather").versionName = "2.5";
        AppOptsWnd wnd = openDetailsFromList(app, "Weather");

        List<String> shown = new ArrayList<>();
        TestDevice.collectText(wnd.getWindow().getDecorView(), shown);
        System.out.println("details: " + shown);
        assertTrue(shown.toString(), shown.contains("Weather") && shown.contains("com.example.weather"));
        assertTrue("the version shows", ((TextView) wnd.findViewById(R.id.version_name_txt)).getText().toString().startsWith("2.5"));
        assertEquals("the sizes show", "0 B", ((TextView) wnd.findViewById(R.id.internal_total_size)).getText().toString());
        assertNotNull("the details part is added", wnd.state);

        wnd.findViewById(R.id.share_btn).performClick();
        Intent play = shadowOf(wnd).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("market://details?id=com.example.weather", play.getDataString());
    }

    /** Opens the app list and taps the app, as the user does, then opens the window that the tap asks for. */
    static AppOptsWnd openDetailsFromList(Application app, String label) throws InterruptedException {
        ManageAllAppsWnd list = Robolectric.buildActivity(ManageAllAppsWnd.class, new Intent(app, ManageAllAppsWnd.class)).setup().get();
        ManageAllAppsTest.waitForList(list);
        GridView grid = list.findViewById(R.id.grid_view);
        int p = ManageAllAppsTest.positionOf(grid, label);
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, grid.getAdapter().getItemId(p));
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(list).getNextStartedActivity();
        AppOptsWnd wnd = Robolectric.buildActivity(AppOptsWnd.class, details).setup().get();
        for (int i = 0; i < 50 && (wnd.state == null || wnd.state.getView() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        ManageAllAppsTest.settle();
        return wnd;
    }
}
