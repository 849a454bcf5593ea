package com.lorsaza.gphone.base.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.lorsaza.gphone.app2sd.widget.WidgetHome;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.SettingsFragment;

/** J44: after an update of the app itself, its receiver's worker posts the new-version notice. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

    @Test
    public void packageReplacedPostsTheNewVersionNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // the app was used before the update
        SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 5).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        WidgetHome.waitUntil("the update worker", () -> {
            List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag("SelfPkgUpdatedWorker").get();
            return !works.isEmpty() && works.get(0).getState().isFinished();
        });
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("bl_new_version", notice.getChannelId());
        assertEquals(app.getString(2131886273), shadowOf(notice).getContentText().toString());
    }
}
