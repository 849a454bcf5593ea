package com.lorsaza.gphone.base.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.lorsaza.gphone.app2sd.free.MainWnd;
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

    /** The system's broadcast after the app was replaced; waits until WorkManager has run every update worker. */
    private static void packageReplaced(Application app, int works) throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        WidgetHome.waitUntil("the update worker", () -> {
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag("SelfPkgUpdatedWorker").get();
            for (WorkInfo info : infos) {
                if (info.getState() != WorkInfo.State.SUCCEEDED) return false;
            }
            return infos.size() == works;
        });
    }

    private static List<Notification> notices(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void packageReplacedPostsTheNewVersionNoticeUnlessThisVersionIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHome.workManager(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // a fresh install (used once): the worker stores the version instead of posting
        SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 1).commit();
        packageReplaced(app, 1);
        assertEquals(0, notices(app).size());
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertEquals(versionCode, SettingsFragment.getAppPreferences(app).getInt("last_ver", -1));

        // used since, then replaced by the same version: the stored version is not below it, so no notice
        SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 5).commit();
        packageReplaced(app, 2);
        assertTrue(notices(app).isEmpty());

        // replaced over an install that kept no version (as before the version was stored): the notice is posted
        SettingsFragment.getAppPreferences(app).edit().remove("last_ver").commit();
        packageReplaced(app, 3);
        assertEquals(1, notices(app).size());
        Notification notice = notices(app).get(0);
        assertEquals("bl_new_version", notice.getChannelId());
        assertEquals(app.getString(com.lorsaza.gphone.app2sd.R.string.app_name) + " was updated", shadowOf(notice).getContentTitle().toString());
        assertEquals("Tap to see what is new in this version.", shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainWnd.class.getName(), open.getComponent().getClassName());
    }
}
