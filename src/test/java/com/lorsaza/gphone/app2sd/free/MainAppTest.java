/*
 * Checks under Robolectric that the running application is MainApp, and that after the default
 * zone changes and a time-zone-changed broadcast arrives, SystemUtils.getCalendar returns a
 * calendar in the new zone instead of the earlier cached one.
 */
package com.lorsaza.gphone.app2sd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.SystemUtils;

/** J48: the application listens for time-zone changes and drops its cached calendar. */
@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    @Test
    public void timeZoneChangeDropsTheCachedCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(MainApp.class, app.getClass());
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        assertEquals("Europe/Berlin", SystemUtils.getCalendar().getTimeZone().getID());
        // The default changes before the broadcast, so a calendar rebuilt when it is received
        // picks up Tokyo.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo"));
        // The broadcast is queued on the main looper, and idling it delivers the broadcast before
        // the assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asia/Tokyo", SystemUtils.getCalendar().getTimeZone().getID());
    }
}
