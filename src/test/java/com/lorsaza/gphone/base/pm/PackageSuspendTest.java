package com.lorsaza.gphone.base.pm;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import com.lorsaza.gphone.app2sd.wnd.InMemoryMmkv;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppLogger;
import unnamed.MmkvLogger;

/** J44: the app being suspended and unsuspended shows in the app's log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
public class PackageSuspendTest {

    @Test
    public void suspendAndUnsuspendAreLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_SUSPENDED).setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_UNSUSPENDED).setPackage(app.getPackageName()));
        MmkvLogger logger = (MmkvLogger) AppLogger.defaultStore.value;
        // the log store's file, which MMKV's native library makes on a device (the in-memory store makes none)
        File file = logger.getLogFile(app, logger.fileName);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // the log's writer starts a few seconds after the first line
        WidgetHome.waitUntil("the log lines", Duration.ofSeconds(1), () -> logger.readAll(app).contains("MY_PACKAGE_UNSUSPENDED"));
        // what the activity log window shows
        String log = logger.readAll(app);
        assertTrue(log, log.indexOf("MY_PACKAGE_SUSPENDED") >= 0);
        assertTrue(log, log.indexOf("MY_PACKAGE_SUSPENDED") < log.indexOf("MY_PACKAGE_UNSUSPENDED"));
    }
}
